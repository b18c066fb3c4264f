/*
 * Handles one batch of the filter list for a filter section. It appends the received filters to
 * the page adapter and the tab strip, and jumps to the saved filter if this batch holds it. It
 * then starts the next request at once, so batches load one after another until a response comes
 * back empty. An error shows the shimmer's error view, and no further request is made.
 */
package app.beauty;

import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import api.ResultCallback;
import com.cy.router.bean.ResponseBean;
import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.tablayoutniubility.TabAdapter;
import com.eltetia.library_picture_editor.PictureEditMainActivity;
import com.eltetia.library_picture_editor.bean.FilterListBean;

public final class FilterListCallback extends ResultCallback {
    public final ShimmerLayoutSimple shimmer;
    public final FilterPagerAdapter adapter;
    public final TabAdapter pageHelper;
    public final ViewPager pager;
    public final String filterName;
    public final FilterPanelController.FilterTabAdapter filterSection;

    public FilterListCallback(FilterPanelController.FilterTabAdapter filterTabTwo, PictureEditMainActivity activity, ShimmerLayoutSimple shimmer,
                              FilterPagerAdapter adapter, TabAdapter pageHelper, ViewPager pager,
                              String filterName) {
        super(activity, FilterListBean.class);
        this.filterSection = filterTabTwo;
        this.shimmer = shimmer;
        this.adapter = adapter;
        this.pageHelper = pageHelper;
        this.pager = pager;
        this.filterName = filterName;
    }

    @Override
    public final void onSuccess(ResponseBean data) {
        FilterListBean response = (FilterListBean) data;
        shimmer.hideLoading();
        int selectedIndex = 0;
        String selectedName = filterSection.editor.config.getSavedName(this.filterSection.sectionName);
        if (!TextUtils.isEmpty(selectedName)) {
            // The count of pages already in the pager before this batch is added, so the match
            // index becomes absolute. It is read before addData, which would grow the count.
            // Example: 20 pages loaded and a match at i = 3 gives selectedIndex 23.
            int pageOffset = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
            for (int i = 0; i < response.getData().size(); i++) {
                if (selectedName.equals(response.getData().get(i).getName())) {
                    selectedIndex = pageOffset + i;
                    break;
                }
            }
        }
        adapter.addData(response.getData());
        pageHelper.addTabs(response.getData());
        // Stays 0 when nothing matched, or when the match is the very first page overall, which
        // needs no jump.
        if (selectedIndex > 0) {
            pager.setCurrentItem(selectedIndex, false);
        }
        shimmer.setPage(shimmer.getPage() + 1);
        // An empty batch ends the chain. Otherwise the next load starts right away, after the
        // shimmer page counter has been advanced.
        if (!response.getData().isEmpty()) {
            ShimmerLayoutSimple shimmerLayoutSimple = this.shimmer;
            FilterPanelController.FilterTabAdapter.loadFilterList(this.filterSection, shimmerLayoutSimple, this.pager, this.adapter, this.pageHelper, this.filterName);
        }
    }

    @Override
    public final void onError2(int code, String message) {
        shimmer.showLoadError();
    }
}
