/*
 * Handles one page of the EmoListBean list for a tab. It appends the items to the menu adapter and
 * the tab strip, moves the pager to the saved selection when that name is in the page, and
 * advances the loading layout's page counter. Each non-empty page calls EmoTabAdapter.requestPage
 * again with the same collaborators, so pages keep loading one after another until the server
 * returns an empty list. The callback keeps only final references; all changing state lives in the
 * adapter, tab adapter, pager and loading layout passed in.
 */
package com.cy.module_camera.dialog;

import android.content.Context;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.cy.router.bean.ResponseBean;
import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.tablayoutniubility.TabAdapter;
import com.eltetia.library_picture_editor.bean.EmoListBean;

import api.ResultCallback;

public final class EmoListCallback extends ResultCallback {

    public final DialogFilterEdit.EmoTabAdapter filterBridge;
    public final ShimmerLayoutSimple loadingLayout;
    public final EmoMenuAdapter adapter;
    public final TabAdapter tabLayout;
    public final ViewPager viewPager;
    public final String selectedName;

    public EmoListCallback(DialogFilterEdit.EmoTabAdapter filterBridge, Context context, ShimmerLayoutSimple loadingLayout, EmoMenuAdapter menuAdapter, TabAdapter tabLayout, ViewPager viewPager, String selectedName) {
        super(context, EmoListBean.class);
        this.filterBridge = filterBridge;
        this.loadingLayout = loadingLayout;
        this.adapter = menuAdapter;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.selectedName = selectedName;
    }

    @Override
    public final void onError2(int errorCode, String errorMsg) {
        // A failed page shows the shimmer layout's error state. No next request is made, so paging
        // stops here.
        loadingLayout.showLoadError();
    }

    @Override
    public final void onSuccess(ResponseBean bean) {
        EmoListBean listBean = (EmoListBean) bean;
        loadingLayout.hideLoading();

        // Restore the previously saved selection, if it is in this page
        String filterId = filterBridge.dialog.dialogParams.getNote(filterBridge.objectId);
        // Stays -1 when nothing is saved or the saved name is not in this page, and the pager is
        // then left untouched.
        int checkedIndex = -1;
        if (!TextUtils.isEmpty(filterId)) {
            for (int index = 0; index < listBean.getData().size(); index++) {
                EmoListBean.DataBean emoListBean = listBean.getData().get(index);
                // Names are compared exactly and the loop breaks on the first match, so a
                // duplicate name later in the page is never chosen.
                if (filterId.equals(emoListBean.getName())) {
                    checkedIndex = index;
                    break;
                }
            }
        }
        // Read before addData so the page-local index becomes an adapter position: with 10 items
        // already loaded and a match at index 2, the pager goes to item 12.
        int offset = adapter.getCount();
        adapter.addData(listBean.getData());
        tabLayout.addTabs(listBean.getData());
        // A match at index 0 also moves the pager.
        if (checkedIndex >= 0) {
            viewPager.setCurrentItem(offset + checkedIndex, false);
        }
        // The counter advances even when the page came back empty.
        loadingLayout.setPage(loadingLayout.getPage() + 1);

        if (!listBean.getData().isEmpty()) {
            // The chain of requests ends at the first empty page; selectedName is passed unchanged
            // to every following request.
            DialogFilterEdit.EmoTabAdapter.requestPage(filterBridge, loadingLayout, viewPager, adapter, tabLayout, selectedName);
        }
    }
}
