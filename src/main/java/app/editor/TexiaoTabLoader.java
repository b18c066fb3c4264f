/*
 * Loads the effect tab list through the API action "get_texiao_tab2" when its shimmer layout asks
 * for a page. A successful response hides the shimmer and sets one list on the effect pager
 * adapter and then on the tab layout adapter; a failure shows the shimmer's load-error state. The
 * page argument goes unused, so every call fetches every tab.
 */
package app.editor;

import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.tablayoutniubility.TabAdapter;
import com.eltetia.library_picture_editor.bean.TexiaoTabBean;

import api.ApiRequests;
import api.ResultCallback;

/**
 * 特效标签
 */
public final class TexiaoTabLoader implements ShimmerLayoutSimple.PageLoader {

    public final TemplateFragment.TabHolder parent;
    public final ShimmerLayoutSimple shimmerView;
    public final TemplateFragment.TexiaoTabAdapter adapter;
    public final TabAdapter listener;

    public TexiaoTabLoader(TemplateFragment.TabHolder owner, ShimmerLayoutSimple shimmerView, TemplateFragment.TexiaoTabAdapter adapter, TabAdapter listener) {
        this.parent = owner;
        this.shimmerView = shimmerView;
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void load(int page) {
        // Here the callback is given the fragment's activity field as its Context, not
        // getContext(), which returns null once a fragment is detached.
        ApiRequests.createRequest(parent.fragment.activity, "get_texiao_tab2")
                .enqueue(this, new ResultCallback<TexiaoTabBean>(parent.fragment.activity, TexiaoTabBean.class) {
                    @Override
                    public void onError2(int code, String msg) {
                        shimmerView.showLoadError();
                    }

                    @Override
                    public void onSuccess(TexiaoTabBean data) {
                        TexiaoTabLoader loader = TexiaoTabLoader.this;
                        loader.shimmerView.hideLoading();
                        // Pages and tabs receive the same list, so their positions stay aligned.
                        loader.adapter.setData(data.getData());
                        loader.listener.setTabs(data.getData());
                    }
                });
    }

}
