/*
 * Fetches one page of frames for a single tab from the "get_pframe_list" endpoint and reports the
 * outcome to the shimmer layout. The shimmer layout drives the loader through load. A successful
 * response is wrapped in a PFrameListCallback and passed to finishLoading with the page number,
 * and an error makes the layout show its load-error state. The refresh layout and adapter are not
 * read here; PFrameListCallback reaches them through this loader's public fields.
 */
package app.editor;

import api.ApiRequests;
import api.ResultCallback;

import com.cy.router.bean.ResponseBean;
import com.cy.router.sdk.okhttpniubility.BaseRequest;
import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.rvadapterniubility.refreshrv.StaggeredRefreshLayout;
import com.eltetia.library_picture_editor.bean.PFrameListBean;
import com.eltetia.library_picture_editor.bean.PFrameTabBean;

import java.util.Map;

public final class PFrameListLoader implements ShimmerLayoutSimple.PageLoader {
    public final TemplateFragment.PFrameTabAdapter owner;
    public final PFrameTabBean.DataBean tabData;
    public final ShimmerLayoutSimple shimmerLayout;
    public final StaggeredRefreshLayout refreshLayout;
    public final TemplateFragment.PFrameAdapter listener;

    public PFrameListLoader(TemplateFragment.PFrameTabAdapter owner, PFrameTabBean.DataBean tabData, ShimmerLayoutSimple shimmerLayout, StaggeredRefreshLayout refreshLayout, TemplateFragment.PFrameAdapter listener) {
        this.owner = owner;
        this.tabData = tabData;
        this.shimmerLayout = shimmerLayout;
        this.refreshLayout = refreshLayout;
        this.listener = listener;
    }

    @Override
    public final void load(int page) {
        BaseRequest request = ApiRequests.createRequest(owner.fragment.activity, "get_pframe_list");
        String objectId = tabData.getObjectId();
        Map params = request.params;
        params.put("objectId", objectId);
        // The page sent to the server is read from shimmerLayout.getPage(); the page argument is
        // used only when finishLoading is called.
        params.put("page", shimmerLayout.getPage());
        request.enqueue(this, new ResultCallback(owner.fragment.getContext(), PFrameListBean.class) {
            @Override
            public final void onError2(int code, String errorString) {
                shimmerLayout.showLoadError();
            }

            @Override
            public final void onSuccess(ResponseBean bean) {
                PFrameListBean pframeList = (PFrameListBean) bean;
                // PFrameListLoader.this names the loader, because a bare this here would be the
                // anonymous ResultCallback.
                shimmerLayout.finishLoading(page, new PFrameListCallback(PFrameListLoader.this, pframeList));
            }
        });
    }
}
