/*
 * Requests the skin-colour tab list through the API action "getSkinColorTab" whenever its shimmer
 * layout loads. On success the shimmer stops loading and the same list fills the skin-colour pager
 * adapter and then the tab layout adapter; on error the shimmer shows its load-error view. The
 * page number the shimmer passes in is ignored, so each load gets all tabs.
 */
package app.editor;

import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.tablayoutniubility.TabAdapter;
import com.eltetia.library_picture_editor.bean.SkinColorTabBean;

import api.ApiRequests;
import api.ResultCallback;

/**
 * 肤色标签
 */
public final class SkinColorTabLoader implements ShimmerLayoutSimple.PageLoader {

    public final TemplateFragment.TabHolder parent;
    public final ShimmerLayoutSimple shimmerView;
    public final TemplateFragment.SkinColorTabAdapter adapter;
    public final TabAdapter listener;

    public SkinColorTabLoader(TemplateFragment.TabHolder template, ShimmerLayoutSimple shimmerView,
                              TemplateFragment.SkinColorTabAdapter adapter, TabAdapter listener) {
        this.parent = template;
        this.shimmerView = shimmerView;
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void load(int page) {
        // Unlike the other tab actions this one is camel-cased, and it must match what the server
        // expects exactly.
        ApiRequests.createRequest(parent.fragment.activity, "getSkinColorTab")
                .enqueue(this, new ResultCallback<SkinColorTabBean>(parent.fragment.getContext(), SkinColorTabBean.class) {
                    @Override
                    public void onError2(int code, String msg) {
                        shimmerView.showLoadError();
                    }

                    @Override
                    public void onSuccess(SkinColorTabBean data) {
                        SkinColorTabLoader loader = SkinColorTabLoader.this;
                        loader.shimmerView.hideLoading();
                        // Feeding both adapters from one list keeps each colour page at the same
                        // index as its tab.
                        loader.adapter.setData(data.getData());
                        loader.listener.setTabs(data.getData());
                    }
                });
    }

}
