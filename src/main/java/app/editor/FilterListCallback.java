/*
 * Delivers a fetched page of filters to the filter adapter when the shimmer layout calls back.
 * onSuccess ends the pull-to-refresh and sets the adapter's data, and onRetry passes the same list
 * to showList without touching the refresh layout.
 */
package app.editor;

import com.cy.router.view.ShimmerLayoutSimple;
import com.eltetia.library_picture_editor.bean.FilterListBean;

import java.util.List;

public final class FilterListCallback implements ShimmerLayoutSimple.LoadCallback {
    public final FilterListLoader owner;
    public final FilterListBean filterList;

    public FilterListCallback(FilterListLoader owner, FilterListBean filterList) {
        this.owner = owner;
        this.filterList = filterList;
    }

    @Override
    public final void onSuccess() {
        FilterListLoader loader = owner;
        loader.refreshLayout.finishRefresh();
        List<FilterListBean.DataBean> data = (List) filterList.getData();
        loader.listener.setData(data);
    }

    @Override
    public final void onRetry() {
        List<FilterListBean.DataBean> data = (List) filterList.getData();

        owner.listener.showList(data);
    }
}
