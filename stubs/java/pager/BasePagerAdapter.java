// Stand-in for the maker's pager adapter library (package pager, not served): PagerItemAdapter under
// the names the audio player uses (getLayoutId, populate, bind, onPageSelected, onDestroyItem; the
// list also as audioList, the bound pages also as cache/viewCache).
package pager;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public abstract class BasePagerAdapter extends PagerItemAdapter {
    /** Untyped: the audio pager's callers copy it to and from lists of their own item type. */
    @SuppressWarnings("rawtypes")
    public final List audioList = dataList;
    public final SparseArray<PagerHolder> cache = itemViews;
    public final SparseArray<PagerHolder> viewCache = itemViews;

    public BasePagerAdapter(ViewPager viewPager) {
        super(viewPager);
    }

    public abstract int getLayoutId(int position, Object itemData);

    public abstract void populate(ItemHolder holder, int position, Object itemData);

    /** Hook for a page's data apart from its views; nothing to do by default. */
    public void bind(PagerItem pagerItem, Object itemData) {
    }

    public void onPageSelected(ItemHolder holder, int position, @NonNull Object itemData) {
    }

    /** A page left the pager, with the item it was bound to (also when the list was emptied since). */
    public void onDestroyItem(int position, @NonNull Object itemData) {
    }

    @Override
    public PagerHolder createHolder(View view) {
        return new ItemHolder(view);
    }

    @Override
    public final int getItemLayoutID(int position, Object itemData) {
        return getLayoutId(position, itemData);
    }

    @Override
    public final void bindDataToView(PagerHolder holder, int position, Object itemData) {
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.itemData = itemData;
        populate(itemHolder, position, itemData);
        bind(itemHolder, itemData);
    }

    @Override
    public final void onPageSelected(PagerHolder holder, int position, @NonNull Object itemData) {
        onPageSelected((ItemHolder) holder, position, itemData);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ItemHolder holder = (ItemHolder) object;
        container.removeView(holder.itemView);
        if (itemViews.get(position) == holder) itemViews.remove(position);
        onDestroyItem(position, holder.itemData);
    }
}
