/*
 * Fetches one page of fonts for a single font tab and hands it to the shimmer layout. load builds
 * a "get_font_list" request carrying the tab's objectId and the layout's current page, then
 * enqueues it. On success, the parsed FontListBean and this loader are wrapped in a
 * WatermarkFontListCallback and passed to finishLoading; on error, the layout shows its load-error
 * state. The fields are public and final so that the callback can reach the dialog, holder and
 * font adapter through this loader.
 */
package com.eltetia.library_picture_editor.dialog;

import com.cy.router.bean.ResponseBean;
import com.cy.router.view.ShimmerLayoutSimple;
import com.eltetia.library_picture_editor.bean.FontListBean;
import com.eltetia.library_picture_editor.bean.FontTabBean;

import java.util.Map;

import adapters.AdapterHolder;
import api.ApiRequests;
import api.ResultCallback;

public final class FontListLoader implements ShimmerLayoutSimple.PageLoader {
    public final DialogShuiyin.FontTabAdapter shuiyinDialog;
    public final FontTabBean.DataBean fontTab;
    public final ShimmerLayoutSimple shimmerLayout;

    public final AdapterHolder adapterHolder;

    public final WatermarkFontAdapter fontAdapter;

    public FontListLoader(DialogShuiyin.FontTabAdapter owner,
                          FontTabBean.DataBean tab,
                          ShimmerLayoutSimple shimmerLayout,
                          AdapterHolder adapterHolder,
                          WatermarkFontAdapter fontAdapter) {
        this.shuiyinDialog = owner;
        this.fontTab = tab;
        this.shimmerLayout = shimmerLayout;
        this.adapterHolder = adapterHolder;
        this.fontAdapter = fontAdapter;
    }

    @Override
    public final void load(int page) {
        // The request is built with the dialog's context, so the owning tab adapter's dialog must
        // exist when load runs.
        com.cy.router.sdk.okhttpniubility.BaseRequest request = ApiRequests.createRequest(shuiyinDialog.dialog.getContext(), "get_font_list");
        String objectId = fontTab.getObjectId();
        Map params = request.params;
        params.put("objectId", objectId);
        // The page sent to the server comes from shimmerLayout.getPage(); the page argument of
        // load is only forwarded to finishLoading.
        params.put("page", shimmerLayout.getPage());
        // The callback is created raw, with FontListBean.class as the target type, so onSuccess
        // receives a ResponseBean and has to cast it.
        request.enqueue(this, new ResultCallback(shuiyinDialog.dialog.getContext(), FontListBean.class) {
                    @Override
                    public final void onSuccess(ResponseBean bean) {
                        FontListBean data = (FontListBean) bean;
                        shimmerLayout.finishLoading(page, new WatermarkFontListCallback(FontListLoader.this, data));
                    }

                    @Override
                    public final void onError2(int error, String msg) {
                        shimmerLayout.showLoadError();
                    }
                });
    }
}
