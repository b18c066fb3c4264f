/*
 * Delivers a fetched page of frames to the frame adapter when the shimmer layout calls back.
 * onSuccess ends the pull-to-refresh and sets the adapter's data, and onRetry passes the same list
 * to showList without touching the refresh layout.
 */
package app.editor;

import com.cy.router.view.ShimmerLayoutSimple;
import com.eltetia.library_picture_editor.bean.PFrameListBean;

import java.util.List;

public final class PFrameListCallback implements ShimmerLayoutSimple.LoadCallback {
    public final PFrameListLoader owner;
    public final PFrameListBean pframeList;

    public PFrameListCallback(PFrameListLoader owner, PFrameListBean pframeList) {
        this.owner = owner;
        this.pframeList = pframeList;
    }

    @Override
    public final void onSuccess() {
        PFrameListLoader loader = owner;
        loader.refreshLayout.finishRefresh();
        List<PFrameListBean.DataBean> data = (List) pframeList.getData();
        loader.listener.setData(data);
    }

    @Override
    public final void onRetry() {
        List<PFrameListBean.DataBean> data = (List) pframeList.getData();

        owner.listener.showList(data);
    }
}
