/*
 * Handles one batch of the frame list for a frame section. It appends the frames to the page
 * adapter and the tab strip, and if the saved frame is in this batch it moves the pager, the tab
 * strip and the adapter's page selection to it. It then requests the next batch at once, and keeps
 * chaining until a response is empty. An error shows the shimmer's error view, and no further
 * request is made.
 */
package app.beauty;

import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import api.ResultCallback;
import com.cy.router.bean.ResponseBean;
import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.tablayoutniubility.TabAdapter;
import com.eltetia.library_picture_editor.PictureEditMainActivity;
import com.eltetia.library_picture_editor.bean.PFrameListBean;

public final class PFrameListCallback extends ResultCallback {
    public final ShimmerLayoutSimple shimmer;
    public final FrameTabAdapter adapter;
    public final TabAdapter pageHelper;
    public final ViewPager pager;
    public final String frameName;
    public final FilterPanelController.PFrameTabAdapter host;

    public PFrameListCallback(FilterPanelController.PFrameTabAdapter filterTabThree, PictureEditMainActivity activity, ShimmerLayoutSimple shimmer,
                              FrameTabAdapter adapter, TabAdapter pageHelper, ViewPager pager,
                              String frameName) {
        super(activity, PFrameListBean.class);
        this.host = filterTabThree;
        this.shimmer = shimmer;
        this.adapter = adapter;
        this.pageHelper = pageHelper;
        this.pager = pager;
        this.frameName = frameName;
    }

    @Override
    public final void onSuccess(ResponseBean data) {
        PFrameListBean response = (PFrameListBean) data;
        shimmer.hideLoading();
        int selectedIndex = 0;
        String selectedName = host.editor.config.getSavedName(host.sectionName);
        if (!TextUtils.isEmpty(selectedName)) {
            for (int i = 0; i < response.getData().size(); i++) {
                if (selectedName.equals(response.getData().get(i).getName())) {
                    // The absolute index is the pages already present plus the position in this
                    // batch, read before addData grows the count. Example: 12 pages loaded and a
                    // match at i = 2 gives 14.
                    selectedIndex = (pager.getAdapter() == null ? 0 : pager.getAdapter().getCount()) + i;
                    break;
                }
            }
        }
        adapter.addData(response.getData());
        pageHelper.addTabs(response.getData());
        // The pager, the tab strip and the adapter are each told the new index, so all three agree
        // on the selected frame. The false argument skips the scroll animation.
        if (selectedIndex > 0) {
            pager.setCurrentItem(selectedIndex, false);
            pageHelper.setCurrentTab(selectedIndex);
            adapter.notifyPageSelected(selectedIndex);
        }
        shimmer.setPage(shimmer.getPage() + 1);
        // Only a non-empty batch starts the next load, after the shimmer page counter has been
        // advanced.
        if (!response.getData().isEmpty()) {
            ShimmerLayoutSimple shimmerLayoutSimple = this.shimmer;
            FilterPanelController.PFrameTabAdapter.loadPFrameList(this.host, shimmerLayoutSimple, this.pager, this.adapter, this.pageHelper, this.frameName);
        }
    }

    @Override
    public final void onError2(int code, String message) {
        shimmer.showLoadError();
    }
}
