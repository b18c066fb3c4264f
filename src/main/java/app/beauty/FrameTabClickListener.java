/*
 * Page loader the shimmer layout calls for one frame tab. It forwards to
 * PFrameTabAdapter.loadPFrameList with this tab's object id, so that category's frames fill the
 * given pager, adapter and tab strip. Later batches are requested by PFrameListCallback itself, so
 * the page number passed to load is not forwarded.
 */
package app.beauty;

import androidx.viewpager.widget.ViewPager;

import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.tablayoutniubility.TabAdapter;
import com.eltetia.library_picture_editor.bean.PFrameTabBean;

public final class FrameTabClickListener implements ShimmerLayoutSimple.PageLoader {
    public final FilterPanelController.PFrameTabAdapter host;
    public final ShimmerLayoutSimple shimmer;
    public final FrameTabAdapter adapter;
    public final TabAdapter pageHelper;
    public final PFrameTabBean.DataBean tab;
    public final ViewPager pager;

    public FrameTabClickListener(FilterPanelController.PFrameTabAdapter filterTabThree, ShimmerLayoutSimple shimmer, ViewPager pager,
                                 FrameTabAdapter adapter, TabAdapter pageHelper, PFrameTabBean.DataBean tab) {
        this.host = filterTabThree;
        this.shimmer = shimmer;
        this.pager = pager;
        this.adapter = adapter;
        this.pageHelper = pageHelper;
        this.tab = tab;
    }

    @Override
    public final void load(int page) {
        // The tab's object id is what selects the frame category to request.
        String objectId = this.tab.getObjectId();
        ViewPager viewPager = this.pager;
        FrameTabAdapter frameTabAdapter = this.adapter;
        TabAdapter scrollTabHandle = this.pageHelper;
        FilterPanelController.PFrameTabAdapter.loadPFrameList(this.host, this.shimmer, viewPager, frameTabAdapter, scrollTabHandle, objectId);
    }
}
