/*
 * Delivers a fetched page of texiao items to the texiao adapter when the shimmer layout calls
 * back. onSuccess ends the pull-to-refresh and sets the adapter's data, and onRetry passes the
 * same list to showList without touching the refresh layout.
 */
package app.editor;

import com.cy.router.view.ShimmerLayoutSimple;
import com.eltetia.library_picture_editor.bean.TexiaoListBean;

import java.util.List;

public final class TexiaoListCallback implements ShimmerLayoutSimple.LoadCallback {
    public final TexiaoListLoader owner;
    public final TexiaoListBean texiaoList;

    public TexiaoListCallback(TexiaoListLoader owner, TexiaoListBean texiaoList) {
        this.owner = owner;
        this.texiaoList = texiaoList;
    }


    @Override
    public final void onSuccess() {
        TexiaoListLoader loader = owner;
        loader.refreshLayout.finishRefresh();
        List<TexiaoListBean.DataBean> data = (List) texiaoList.getData();
        loader.listener.setData(data);
    }

    @Override
    public final void onRetry() {
        List<TexiaoListBean.DataBean> data = (List) texiaoList.getData();

        owner.listener.showList(data);
    }
}
