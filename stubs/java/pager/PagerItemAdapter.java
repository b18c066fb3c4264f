// Stand-in for the maker's pager adapter library (package pager, not served): a ViewPager adapter that
// inflates one layout per item, binds it, and reports the selected and detached pages. Only the
// members this tree calls, under the names its callers use.
package pager;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public abstract class PagerItemAdapter extends PagerAdapter {
    public final ViewPager viewPager;
    public final List<Object> dataList = new ArrayList<>();
    public final List<Object> items = dataList;
    /** The bound pages by position. */
    public final SparseArray<PagerHolder> itemViews = new SparseArray<>();
    public final SparseArray<PagerHolder> views = itemViews;
    /** The page last reported selected; -1 (under either name) reports the next one again. */
    public int currentPosition = -1;
    public int position = -1;

    public PagerItemAdapter(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public abstract int getItemLayoutID(int position, Object itemData);

    public abstract void bindDataToView(PagerHolder holder, int position, Object itemData);

    /** The holder of a new page (PageAdapter's pages get a PageHolder). */
    public PagerHolder createHolder(View view) {
        return new PagerHolder(view);
    }

    public void onViewRecycled(PagerHolderBase holder, Object itemData) {
    }

    public void onViewDetached(int position, @NonNull Object itemData) {
    }

    public void onPageSelected(PagerHolder holder, int position, @NonNull Object itemData) {
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object item = dataList.get(position);
        View view = LayoutInflater.from(container.getContext()).inflate(getItemLayoutID(position, item), container, false);
        PagerHolder holder = createHolder(view);
        bindDataToView(holder, position, item);
        itemViews.put(position, holder);
        container.addView(view);
        return holder;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        PagerHolder holder = (PagerHolder) object;
        container.removeView(holder.itemView);
        if (itemViews.get(position) == holder) itemViews.remove(position);
        if (position < dataList.size()) {
            Object item = dataList.get(position);
            onViewDetached(position, item);
            onViewRecycled(holder, item);
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((PagerHolder) object).itemView == view;
    }

    /** Pages are rebuilt whenever the list changes. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        if (position == currentPosition && position == this.position) return;
        currentPosition = position;
        this.position = position;
        if (position < dataList.size()) onPageSelected((PagerHolder) object, position, dataList.get(position));
    }
}
