/*
 * Handles one page of the PFrameListBean list for a frame category. It appends the frames to the
 * menu adapter and the tab strip. When the saved name is in this page it selects that frame in the
 * pager and the tab strip and sends the page-selected notice. It then advances the loading
 * layout's page counter and, for a non-empty page, calls PFrameTabAdapter.requestPage again, so
 * pages load in sequence until an empty one arrives.
 */
package com.cy.module_camera.dialog;

import android.content.Context;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.cy.router.bean.ResponseBean;
import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.tablayoutniubility.TabAdapter;
import com.eltetia.library_picture_editor.bean.PFrameListBean;

import api.ResultCallback;

public final class PFrameListCallback extends ResultCallback {

    public final DialogFilterEdit.PFrameTabAdapter host;
    public final ShimmerLayoutSimple loadingLayout;
    public final PFrameMenuAdapter adapter;
    public final TabAdapter tabLayout;
    public final ViewPager viewPager;
    public final String selectedName;

    public PFrameListCallback(DialogFilterEdit.PFrameTabAdapter host, Context context, ShimmerLayoutSimple loadingLayout, PFrameMenuAdapter menuAdapter, TabAdapter tabLayout, ViewPager viewPager, String selectedName) {
        super(context, PFrameListBean.class);
        this.host = host;
        this.loadingLayout = loadingLayout;
        this.adapter = menuAdapter;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.selectedName = selectedName;
    }

    @Override
    public final void onError2(int errorCode, String errorMsg) {
        // A failed page shows the error state and ends the chain of page requests.
        loadingLayout.showLoadError();
    }

    @Override
    public final void onSuccess(ResponseBean bean) {
        PFrameListBean listBean = (PFrameListBean) bean;
        loadingLayout.hideLoading();

        // Restore the previously saved selection, if it is in this page
        String filterId = host.dialog.dialogParams.getNote(host.objectId);
        // Stays -1 when nothing is saved or the saved name is not in this page, and the selection
        // is then left untouched.
        int checkedIndex = -1;
        if (!TextUtils.isEmpty(filterId)) {
            for (int index = 0; index < listBean.getData().size(); index++) {
                PFrameListBean.DataBean filterListBean = listBean.getData().get(index);
                // The first exact name match wins; later duplicates are never selected.
                if (filterId.equals(filterListBean.getName())) {
                    checkedIndex = index;
                    break;
                }
            }
        }
        int offset = adapter.getCount();
        adapter.addData(listBean.getData());
        tabLayout.addTabs(listBean.getData());
        if (checkedIndex >= 0) {
            // Here the page-local index is turned into an adapter position first, and that one
            // value is used for the pager, the tab strip and the page-selected notice. With 8
            // frames loaded and a match at index 3, all three get 11.
            checkedIndex += offset;
            viewPager.setCurrentItem(checkedIndex, false);
            tabLayout.setCurrentTab(checkedIndex);
            // The page-selected notice is sent directly, in addition to moving the pager without
            // animation.
            adapter.notifyPageSelected(checkedIndex);
        }
        // Advances on every successful response, empty pages included.
        loadingLayout.setPage(loadingLayout.getPage() + 1);

        if (!listBean.getData().isEmpty()) {
            // An empty page ends the chain; selectedName is passed along unchanged.
            DialogFilterEdit.PFrameTabAdapter.requestPage(host, loadingLayout, viewPager, adapter, tabLayout, selectedName);
        }

    }
}
