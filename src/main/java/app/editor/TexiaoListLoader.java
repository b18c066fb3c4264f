/*
 * Fetches one page of texiao items for a single tab from "get_texiao_list3" and reports the
 * outcome to the shimmer layout. A successful response is wrapped in a TexiaoListCallback and
 * passed to finishLoading with the page number, and an error makes the layout show its load-error
 * state. The refresh layout and adapter are not read here; TexiaoListCallback reaches them through
 * this loader's public fields.
 */
package app.editor;

import api.ApiRequests;
import api.ResultCallback;

import com.cy.router.bean.ResponseBean;
import com.cy.router.sdk.okhttpniubility.BaseRequest;
import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.rvadapterniubility.refreshrv.StaggeredRefreshLayout;
import com.eltetia.library_picture_editor.bean.TexiaoListBean;
import com.eltetia.library_picture_editor.bean.TexiaoTabBean;

import java.util.Map;

public final class TexiaoListLoader implements ShimmerLayoutSimple.PageLoader {
    public final TemplateFragment.TexiaoTabAdapter owner;
    public final TexiaoTabBean.DataBean tabData;
    public final ShimmerLayoutSimple shimmerLayout;
    public final StaggeredRefreshLayout refreshLayout;
    public final TemplateFragment.TexiaoAdapter listener;

    public TexiaoListLoader(TemplateFragment.TexiaoTabAdapter owner, TexiaoTabBean.DataBean tabData, ShimmerLayoutSimple shimmerLayout, StaggeredRefreshLayout refreshLayout, TemplateFragment.TexiaoAdapter listener) {
        this.owner = owner;
        this.tabData = tabData;
        this.shimmerLayout = shimmerLayout;
        this.refreshLayout = refreshLayout;
        this.listener = listener;
    }

    @Override
    public final void load(int page) {
        BaseRequest request = ApiRequests.createRequest(owner.fragment.activity, "get_texiao_list3");
        String objectId = tabData.getObjectId();
        Map params = request.params;
        params.put("objectId", objectId);
        // The page sent to the server is read from shimmerLayout.getPage(); the page argument is
        // used only when finishLoading is called.
        params.put("page", shimmerLayout.getPage());
        // The result callback is built with the fragment's activity as its context, where the
        // sibling loaders pass getContext().
        request.enqueue(this, new ResultCallback(owner.fragment.activity, TexiaoListBean.class) {
            @Override
            public final void onError2(int code, String errorString) {
                shimmerLayout.showLoadError();
            }

            @Override
            public final void onSuccess(ResponseBean bean) {
                TexiaoListBean texiaoList = (TexiaoListBean) bean;
                // TexiaoListLoader.this names the loader, because a bare this here would be the
                // anonymous ResultCallback.
                shimmerLayout.finishLoading(page, new TexiaoListCallback(TexiaoListLoader.this, texiaoList));
            }
        });
    }
}
