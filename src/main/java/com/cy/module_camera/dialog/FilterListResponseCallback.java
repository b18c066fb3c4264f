/*
 * Handles one page of an effect-list response. On error it shows the shimmer's error state. On
 * success it hides loading, appends the items to both the page adapter and the tab strip, and
 * jumps to the effect whose name was saved in the dialog params. It then asks for the next page,
 * and the requests keep chaining until a page comes back empty.
 */
package com.cy.module_camera.dialog;

import android.content.Context;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import api.ResultCallback;

import com.cy.router.bean.ResponseBean;
import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.tablayoutniubility.TabAdapter;
import com.eltetia.library_picture_editor.bean.TexiaoListBean;

public final class FilterListResponseCallback extends ResultCallback {
    public final DialogFilterEdit.TexiaoTabAdapter owner;
    public final ShimmerLayoutSimple shimmer;
    public final FilterTabAdapter adapter;
    public final TabAdapter tabLayout;
    public final ViewPager pager;
    public final String tabId;

    public FilterListResponseCallback(DialogFilterEdit.TexiaoTabAdapter owner, Context context, ShimmerLayoutSimple shimmer, FilterTabAdapter adapter, TabAdapter tabLayout, ViewPager pager, String tabId) {
        super(context, TexiaoListBean.class);
        this.owner = owner;
        this.shimmer = shimmer;
        this.adapter = adapter;
        this.tabLayout = tabLayout;
        this.pager = pager;
        this.tabId = tabId;
    }

    @Override
    public final void onError2(int code, String errMsg) {
        shimmer.showLoadError();
    }

    @Override
    public final void onSuccess(ResponseBean obj) {
        TexiaoListBean response = (TexiaoListBean) obj;

        shimmer.hideLoading();
        // The saved name is looked up by the owner's objectId and compared against each item's
        // full name.
        String name = owner.dialog.dialogParams.getNote(owner.objectId);
        // Stays -1 when no name is saved or none matches. Only an exact name match moves it.
        int currentPosition = -1;
        if (!TextUtils.isEmpty(name)) {
            for (int i = 0; i < response.getData().size(); i++) {
                if (name.equals(response.getData().get(i).getName())) {
                    currentPosition = i;
                    break;
                }
            }
        }
        // The count is read before appending so that a match in this page maps to its global pager
        // item. For example, with 10 items already loaded, a match at 3 gives item 13.
        int offset = adapter.getCount();
        adapter.addData(response.getData());
        tabLayout.addTabs(response.getData());
        // Position 0 is the pager's default, so only a match at a later position needs a jump.
        if (currentPosition >= 0 && offset + currentPosition > 0) {
            pager.setCurrentItem(offset + currentPosition, false);
        }
        // The page counter is advanced before the next request is made, and this happens after the
        // final, empty page as well.
        shimmer.setPage(shimmer.getPage() + 1);
        if (!response.getData().isEmpty()) {
            DialogFilterEdit.TexiaoTabAdapter.requestPage(owner, shimmer, pager, adapter, tabLayout, tabId);
        }
    }
}
