// Stand-in for the tab page adapter of the maker's com.cy.tablayoutniubility library.
package com.cy.tablayoutniubility;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a ViewPager, one per item, and how each item's tab looks. A TabMediator shows the
 * tabs. An adapter made inside a page of another one (parent, indexInParent) hears of its current
 * page being selected again when the parent selects that page.
 */
public abstract class TabPagerAdapter<T> extends PagerAdapter implements TabAdapter.Tabs<T> {
    public final ViewPager viewPager;
    private final List<T> data = new ArrayList<>();
    // The adapter made last inside each page, by page position.
    private final SparseArray<TabPagerAdapter<?>> children = new SparseArray<>();

    public TabPagerAdapter(ViewPager viewPager) {
        this(viewPager, null, -1);
    }

    public TabPagerAdapter(ViewPager viewPager, TabPagerAdapter<?> parent, int indexInParent) {
        this.viewPager = viewPager;
        if (parent != null) parent.children.put(indexInParent, this);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (TabPagerAdapter.this.viewPager.getAdapter() == TabPagerAdapter.this) {
                    notifyPageSelected(position);
                }
            }
        });
    }

    public abstract int getTabLayoutId(T item);

    public abstract void bindTab(TabViewHolder holder, int position, T item, boolean selected);

    public abstract int getPageLayoutId(int position, T item);

    public abstract void bindPage(PageHolder holder, int position, T item);

    /** The page at position became the one shown. */
    public void onPageSelected(int position, @NonNull T item) {
    }

    /** The page at position was taken out of the pager. */
    public void onPageRemoved(int position, @NonNull T item) {
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<? extends T> items) {
        data.clear();
        if (items != null) data.addAll(items);
        notifyDataSetChanged();
    }

    public void addData(List<? extends T> items) {
        if (items != null) data.addAll(items);
        notifyDataSetChanged();
    }

    /** Tells the page at position, and the current page of adapters nested in it, that it is shown. */
    public void notifyPageSelected(int position) {
        if (position < 0 || position >= data.size()) return;
        onPageSelected(position, data.get(position));
        TabPagerAdapter<?> child = children.get(position);
        if (child != null) child.notifyPageSelected(child.viewPager.getCurrentItem());
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == ((PageHolder) object).itemView;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        T item = data.get(position);
        View view = LayoutInflater.from(container.getContext())
                .inflate(getPageLayoutId(position, item), container, false);
        PageHolder holder = new PageHolder(view);
        container.addView(view);
        bindPage(holder, position, item);
        return holder;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        PageHolder holder = (PageHolder) object;
        container.removeView(holder.itemView);
        if (position < data.size()) onPageRemoved(position, data.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Pages are built again from the data after every change.
        return POSITION_NONE;
    }
}
