/*
 * Loads the filter tab list through the API action "get_filter_tab2" whenever its shimmer layout
 * asks for a page. A successful response hides the shimmer and feeds one list to both the filter
 * pager adapter and the tab layout adapter; a failure shows the shimmer's load-error view. The
 * requested page number is not used, so each call fetches every tab.
 */
package app.editor;

import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.tablayoutniubility.TabAdapter;
import com.eltetia.library_picture_editor.bean.FilterTabBean;

import api.ApiRequests;
import api.ResultCallback;

/**
 * 滤镜标签
 */
public final class FilterTabLoader implements ShimmerLayoutSimple.PageLoader {

    public final TemplateFragment.TabHolder parent;
    public final ShimmerLayoutSimple shimmerView;
    public final TemplateFragment.FilterTabAdapter adapter;
    public final TabAdapter listener;

    public FilterTabLoader(TemplateFragment.TabHolder owner, ShimmerLayoutSimple shimmerView, TemplateFragment.FilterTabAdapter adapter, TabAdapter listener) {
        this.parent = owner;
        this.shimmerView = shimmerView;
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void load(int page) {
        // The callback gets the fragment's Context from getContext() and the bean class it is
        // typed with.
        ApiRequests.createRequest(parent.fragment.activity, "get_filter_tab2")
                .enqueue(this, new ResultCallback<FilterTabBean>(parent.fragment.getContext(), FilterTabBean.class) {
                    @Override
                    public void onError2(int code, String msg) {
                        shimmerView.showLoadError();
                    }

                    @Override
                    public void onSuccess(FilterTabBean data) {
                        FilterTabLoader loader = FilterTabLoader.this;
                        loader.shimmerView.hideLoading();
                        // Pages and tabs are filled from one list, which keeps their indexes in
                        // step.
                        loader.adapter.setData(data.getData());
                        loader.listener.setTabs(data.getData());
                    }
                });
    }

}
