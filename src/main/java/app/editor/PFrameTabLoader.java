/*
 * Fetches the photo-frame tab list through the API action "get_pframe_tab" each time its shimmer
 * layout loads. When the call succeeds, the loading shimmer is hidden and the same list goes first
 * to the frame pager adapter, then to the tab layout adapter; when it fails, the shimmer shows its
 * load-error state. The page parameter plays no part in the request.
 */
package app.editor;

import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.tablayoutniubility.TabAdapter;
import com.eltetia.library_picture_editor.bean.PFrameTabBean;

import api.ApiRequests;
import api.ResultCallback;

/**
 * 边框标签
 */
public final class PFrameTabLoader implements ShimmerLayoutSimple.PageLoader {

    public final TemplateFragment.TabHolder parent;
    public final ShimmerLayoutSimple shimmerView;
    public final TemplateFragment.PFrameTabAdapter adapter;
    public final TabAdapter listener;

    public PFrameTabLoader(TemplateFragment.TabHolder template, ShimmerLayoutSimple shimmerView,
                           TemplateFragment.PFrameTabAdapter adapter, TabAdapter listener) {
        this.parent = template;
        this.shimmerView = shimmerView;
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void load(int page) {
        // The request is tied to the fragment's activity, while the callback is handed the
        // fragment's Context and PFrameTabBean as its result type.
        ApiRequests.createRequest(parent.fragment.activity, "get_pframe_tab")
                .enqueue(this, new ResultCallback<PFrameTabBean>(parent.fragment.getContext(), PFrameTabBean.class) {
                    @Override
                    public void onError2(int code, String msg) {
                        shimmerView.showLoadError();
                    }

                    @Override
                    public void onSuccess(PFrameTabBean data) {
                        PFrameTabLoader loader = PFrameTabLoader.this;
                        loader.shimmerView.hideLoading();
                        // Giving both adapters one list keeps frame pages and tabs at matching
                        // positions.
                        loader.adapter.setData(data.getData());
                        loader.listener.setTabs(data.getData());
                    }
                });
    }

}
