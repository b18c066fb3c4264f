/*
 * Page loader attached to a filter category's loading layout. Each load call starts a fetch for
 * that category through FilterTabAdapter.requestPage; FilterListCallback then keeps requesting the
 * following pages itself.
 */
package com.cy.module_camera.dialog;

import androidx.viewpager.widget.ViewPager;

import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.tablayoutniubility.TabAdapter;
import com.eltetia.library_picture_editor.bean.FilterTabBean;

public final class FilterTabSelectListener implements ShimmerLayoutSimple.PageLoader {

    public final DialogFilterEdit.FilterTabAdapter host;
    public final ShimmerLayoutSimple loadingLayout;
    public final ViewPager viewPager;
    public final FilterMenuAdapter adapter;
    public final TabAdapter tabLayout;
    public final FilterTabBean.DataBean tab;

    public FilterTabSelectListener(DialogFilterEdit.FilterTabAdapter adjustBridge, ShimmerLayoutSimple loadingLayout, ViewPager viewPager, FilterMenuAdapter menuAdapter, TabAdapter tabLayout, FilterTabBean.DataBean tab) {
        this.host = adjustBridge;
        this.loadingLayout = loadingLayout;
        this.viewPager = viewPager;
        this.adapter = menuAdapter;
        this.tabLayout = tabLayout;
        this.tab = tab;
    }

    @Override
    public final void load(int page) {
        // The page argument is not used here. The tab's objectId is passed as the selectedName
        // argument, and requestPage receives the loading layout, whose page counter
        // FilterListCallback advances after each page.
        DialogFilterEdit.FilterTabAdapter.requestPage(host, loadingLayout, viewPager, adapter, tabLayout, tab.getObjectId());
    }
}
