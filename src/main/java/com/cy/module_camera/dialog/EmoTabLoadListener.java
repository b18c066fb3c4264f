/*
 * Page loader that a shimmer layout calls for one emo tab. Each load reads the tab's objectId and
 * forwards it to DialogFilterEdit.EmoTabAdapter.requestPage, together with the held dialog
 * adapter, menu view, pager, item adapter and tab helper; requestPage does the actual request.
 */
package com.cy.module_camera.dialog;

import androidx.viewpager.widget.ViewPager;

import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.tablayoutniubility.TabAdapter;
import com.eltetia.library_picture_editor.bean.EmoTabBean;

public final class EmoTabLoadListener implements ShimmerLayoutSimple.PageLoader {
    public final DialogFilterEdit.EmoTabAdapter owner;
    public final ShimmerLayoutSimple menuView;
    public final ViewPager pager;
    public final EmoMenuAdapter adapter;
    public final TabAdapter tabHelper;
    public final EmoTabBean.DataBean tabData;

    public EmoTabLoadListener(
            DialogFilterEdit.EmoTabAdapter owner,
            ShimmerLayoutSimple menuView,
            ViewPager pager,
            EmoMenuAdapter adapter,
            TabAdapter tabHelper,
            EmoTabBean.DataBean tabData) {
        this.owner = owner;
        this.menuView = menuView;
        this.pager = pager;
        this.adapter = adapter;
        this.tabHelper = tabHelper;
        this.tabData = tabData;
    }

    @Override
    public final void load(int page) {
        // The id is read from the tab data at each call rather than stored at construction.
        String objectId = tabData.getObjectId();
        DialogFilterEdit.EmoTabAdapter.requestPage(owner, menuView, pager, adapter, tabHelper, objectId);
    }
}
