/*
 * Fetches the skin-color list for one tab from "getSkinColorList" and applies the result itself
 * instead of handing a callback to the shimmer layout. On success it ends the pull-to-refresh,
 * hides the loading view and gives the response data to the skin-color adapter. On error it also
 * ends the refresh before showing the load-error state, so the refresh indicator stops on both
 * outcomes. SkinColorLoadTask builds a new instance on each refresh.
 */
package app.editor;

import api.ApiRequests;
import api.ResultCallback;

import com.cy.router.bean.ResponseBean;
import com.cy.router.sdk.okhttpniubility.BaseRequest;
import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.rvadapterniubility.refreshrv.StaggeredRefreshLayout;
import com.eltetia.library_picture_editor.bean.SkinColorTabBean;
import com.eltetia.library_picture_editor.bean.SkiniColorListBean;

import java.util.List;
import java.util.Map;

public final class SkinColorListLoader implements ShimmerLayoutSimple.PageLoader {
    public final TemplateFragment.SkinColorTabAdapter owner;
    public final ShimmerLayoutSimple shimmerLayout;
    public final SkinColorTabBean.DataBean skinColorTab;
    public final StaggeredRefreshLayout refreshLayout;
    public final TemplateFragment.SkinColorAdapter listener;

    /**
     * The constructor takes the adapter second and the tab last, an order unlike the field order;
     * SkinColorLoadTask passes its arguments in this same order.
     */
    public SkinColorListLoader(TemplateFragment.SkinColorTabAdapter owner, TemplateFragment.SkinColorAdapter listener, ShimmerLayoutSimple shimmerLayout, StaggeredRefreshLayout refreshLayout, SkinColorTabBean.DataBean skinColorTab) {
        this.owner = owner;
        this.skinColorTab = skinColorTab;
        this.shimmerLayout = shimmerLayout;
        this.refreshLayout = refreshLayout;
        this.listener = listener;
    }

    @Override
    public final void load(int page) {
        BaseRequest request = ApiRequests.createRequest(owner.fragment.activity, "getSkinColorList");
        String objectId = skinColorTab.getObjectId();
        Map params = request.params;
        params.put("objectId", objectId);
        // The page comes from shimmerLayout.getPage(); the page argument of load is not used
        // anywhere in this class.
        params.put("page", shimmerLayout.getPage());
        request.enqueue(this, new ResultCallback(owner.fragment.getContext(), SkiniColorListBean.class) {

            @Override
            public final void onSuccess(ResponseBean bean) {
                SkiniColorListBean skiniColorListBean = (SkiniColorListBean) bean;
                refreshLayout.finishRefresh();
                // Unlike the other list loaders here, this loader does not call finishLoading;
                // hideLoading ends the loading state directly.
                shimmerLayout.hideLoading();
                List data = (List) skiniColorListBean.getData();

                listener.setData(data);
            }

            @Override
            public final void onError2(int code, String errorString) {
                refreshLayout.finishRefresh();
                shimmerLayout.showLoadError();
            }
        });
    }
}
