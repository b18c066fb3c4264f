// Stand-in for the maker's pager adapter library (package pager, not served): PagerItemAdapter under the
// names the picker's preview uses (getItemLayoutId, bindView, onPageSelected, onPageDestroyed).
package pager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public abstract class PageAdapter extends PagerItemAdapter {
    public PageAdapter(ViewPager viewPager) {
        super(viewPager);
    }

    public abstract int getItemLayoutId(int position, Object itemData);

    public abstract void bindView(PageHolder holder, int position, Object itemData);

    /** Hook for a page's data apart from its views; nothing to do by default. */
    public void bindData(PageHolderBase holder, Object itemData) {
    }

    public void onPageSelected(PageHolder holder, int position, @NonNull Object itemData) {
    }

    /** A page left the pager (its views are gone). */
    public void onPageDestroyed(int position, @NonNull Object itemData) {
    }

    @Override
    public PagerHolder createHolder(View view) {
        return new PageHolder(view);
    }

    @Override
    public final int getItemLayoutID(int position, Object itemData) {
        return getItemLayoutId(position, itemData);
    }

    @Override
    public final void bindDataToView(PagerHolder holder, int position, Object itemData) {
        bindView((PageHolder) holder, position, itemData);
    }

    @Override
    public final void onPageSelected(PagerHolder holder, int position, @NonNull Object itemData) {
        onPageSelected((PageHolder) holder, position, itemData);
    }

    @Override
    public final void onViewDetached(int position, @NonNull Object itemData) {
        onPageDestroyed(position, itemData);
    }
}
