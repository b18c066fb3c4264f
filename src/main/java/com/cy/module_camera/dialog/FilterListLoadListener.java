/*
 * Lets the shimmer placeholder start loading an effect list. When asked to load, it calls
 * TexiaoTabAdapter.requestPage with this tab's object id and the same shimmer, pager, adapter and
 * tab layout it was built with. FilterListResponseCallback calls the same requestPage for the
 * pages that follow, so the first load and each continuation share one path.
 */
package com.cy.module_camera.dialog;

import androidx.viewpager.widget.ViewPager;

import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.tablayoutniubility.TabAdapter;
import com.eltetia.library_picture_editor.bean.TexiaoTabBean;

public final class FilterListLoadListener implements ShimmerLayoutSimple.PageLoader{

    public final TexiaoTabBean.DataBean tabData;
    public final DialogFilterEdit.TexiaoTabAdapter owner;
    public final ShimmerLayoutSimple shimmer;
    public final ViewPager pager;
    public final FilterTabAdapter adapter;
    public final TabAdapter tabLayout;

    public FilterListLoadListener(DialogFilterEdit.TexiaoTabAdapter owner, ShimmerLayoutSimple shimmer, ViewPager pager, FilterTabAdapter adapter, TabAdapter tabLayout, TexiaoTabBean.DataBean tabData){
        this.owner = owner;
        this.shimmer = shimmer;
        this.pager = pager;
        this.adapter = adapter;
        this.tabLayout = tabLayout;
        this.tabData = tabData;
    }

    @Override
    public final void load(int index) {
        DialogFilterEdit.TexiaoTabAdapter.requestPage(owner, shimmer, pager, adapter, tabLayout, tabData.getObjectId());
    }
}
