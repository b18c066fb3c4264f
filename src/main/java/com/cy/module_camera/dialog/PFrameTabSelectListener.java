/*
 * Page loader attached to a frame category's loading layout. Each load call starts a fetch for
 * that category through PFrameTabAdapter.requestPage; PFrameListCallback then keeps requesting the
 * following pages on its own.
 */
package com.cy.module_camera.dialog;

import androidx.viewpager.widget.ViewPager;

import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.tablayoutniubility.TabAdapter;
import com.eltetia.library_picture_editor.bean.PFrameTabBean;

public final class PFrameTabSelectListener implements ShimmerLayoutSimple.PageLoader {

    public final DialogFilterEdit.PFrameTabAdapter host;
    public final ShimmerLayoutSimple loadingLayout;
    public final ViewPager viewPager;
    public final PFrameMenuAdapter adapter;
    public final TabAdapter tabLayout;
    public final PFrameTabBean.DataBean tab;

    public PFrameTabSelectListener(DialogFilterEdit.PFrameTabAdapter pFrameBridge, ShimmerLayoutSimple loadingLayout, ViewPager viewPager, PFrameMenuAdapter menuAdapter, TabAdapter tabLayout, PFrameTabBean.DataBean tab) {
        this.host = pFrameBridge;
        this.loadingLayout = loadingLayout;
        this.viewPager = viewPager;
        this.adapter = menuAdapter;
        this.tabLayout = tabLayout;
        this.tab = tab;
    }

    @Override
    public final void load(int page) {
        // The page argument goes unused. The tab's objectId fills the selectedName argument, and
        // the loading layout handed over is the one whose page counter PFrameListCallback
        // advances.
        DialogFilterEdit.PFrameTabAdapter.requestPage(host, loadingLayout, viewPager, adapter, tabLayout, tab.getObjectId());
    }
}
