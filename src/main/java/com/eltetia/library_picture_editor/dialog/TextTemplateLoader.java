/*
 * Loads one page of text templates for a template tab. load builds a "get_text_temList" request
 * with the tab's objectId and the shimmer layout's current page, then enqueues it. On success, the
 * list held by adapterHolder is either replaced or appended to; on error, the layout shows its
 * load-error state.
 */
package com.eltetia.library_picture_editor.dialog;

import com.cy.router.bean.ResponseBean;
import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.rvadapterniubility.refreshrv.LinearRefreshLayout;
import com.eltetia.library_picture_editor.bean.TextTemplateListBean;
import com.eltetia.library_picture_editor.bean.TextTemplateTabBean;

import java.util.Map;

import adapters.AdapterHolder;
import com.cy.rvadapterniubility.adapter.SimpleAdapter;
import api.ApiRequests;
import api.ResultCallback;

public final class TextTemplateLoader implements ShimmerLayoutSimple.PageLoader {
    public final DialogText.TemplatePagerAdapter tabOwner;

    public final TextTemplateTabBean.DataBean tabData;

    public final ShimmerLayoutSimple shimmerLayout;

    /**
     * Used only to end the pull-to-refresh state.
     */
    public final LinearRefreshLayout refreshLayout;

    /**
     * Its adapter is cast to SimpleAdapter when results arrive, so it must hold one.
     */
    public final AdapterHolder adapterHolder;

    public TextTemplateLoader(DialogText.TemplatePagerAdapter owner, TextTemplateTabBean.DataBean tab, ShimmerLayoutSimple shimmerLayout, LinearRefreshLayout refresh, AdapterHolder adapterHolder) {
        this.tabOwner = owner;
        this.tabData = tab;
        this.shimmerLayout = shimmerLayout;
        this.refreshLayout = refresh;
        this.adapterHolder = adapterHolder;
    }

    @Override
    public final void load(int page) {
        // The request and its callback both take the dialog's context from the owning pager
        // adapter.
        com.cy.router.sdk.okhttpniubility.BaseRequest request = ApiRequests.createRequest(tabOwner.dialog.getContext(), "get_text_temList");
        String objectId = tabData.getObjectId();
        Map params = request.params;
        params.put("objectId", objectId);
        // The page sent to the server comes from shimmerLayout.getPage(); the page argument of
        // load decides only whether results replace or append.
        params.put("page", shimmerLayout.getPage());
        // The callback is typed with TextTemplateListBean, so onSuccess receives the parsed bean
        // directly, without a cast.
        request.enqueue(this, new ResultCallback<TextTemplateListBean>(tabOwner.dialog.getContext(), TextTemplateListBean.class) {
                    @Override
                    public final void onSuccess(TextTemplateListBean data) {
                        // hideLoading() runs before either branch, whether the list is replaced or appended.
                        shimmerLayout.hideLoading();
                        // mode 2 appends the page, any other mode replaces the list
                        if (page != 2) {
                            // The replace path also calls refreshLayout.finishRefresh() before swapping in the
                            // new list.
                            refreshLayout.finishRefresh();
                            ((SimpleAdapter) adapterHolder.getAdapter()).setData(data.getData());
                        } else {
                            // The append is deferred through the callback given to clearWithCallback().
                            shimmerLayout.clearWithCallback(() -> {
                                ((SimpleAdapter) adapterHolder.getAdapter()).showList(data.getData());
                            });
                        }
                    }

                    @Override
                    public final void onError2(int error, String msg) {
                        shimmerLayout.showLoadError();
                    }
                });
    }
}
