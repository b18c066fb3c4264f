/*
 * Restarts skin-color loading whenever the refresh layout reports a pull-to-refresh. It holds the
 * same five references as SkinColorListLoader and only forwards them, building a new loader each
 * time and handing it to shimmerLayout.startLoading.
 */
package app.editor;

import com.cy.rvadapterniubility.refreshrv.RefreshListener;

import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.rvadapterniubility.refreshrv.StaggeredRefreshLayout;
import com.eltetia.library_picture_editor.bean.SkinColorTabBean;

public final class SkinColorLoadTask implements RefreshListener {
    public final TemplateFragment.SkinColorTabAdapter owner;
    public final ShimmerLayoutSimple shimmerLayout;
    public final StaggeredRefreshLayout refreshLayout;
    public final TemplateFragment.SkinColorAdapter listener;
    public final SkinColorTabBean.DataBean skinColorTab;

    public SkinColorLoadTask(TemplateFragment.SkinColorTabAdapter owner, TemplateFragment.SkinColorAdapter listener, ShimmerLayoutSimple shimmerLayout, StaggeredRefreshLayout refreshLayout, SkinColorTabBean.DataBean skinColorTab) {
        this.owner = owner;
        this.shimmerLayout = shimmerLayout;
        this.refreshLayout = refreshLayout;
        this.listener = listener;
        this.skinColorTab = skinColorTab;
    }

    @Override
    public final void onRefresh() {
        // Arguments follow the loader constructor's order: adapter before shimmer layout, and tab
        // last.
        shimmerLayout.startLoading(new SkinColorListLoader(owner, listener, shimmerLayout, refreshLayout, skinColorTab));
    }
}
