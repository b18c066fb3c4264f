/*
 * Page loader for a shimmer layout that fetches the emo tab list through the API action
 * "get_emo_tab". On success it hides the loading shimmer and hands the same list to the pager
 * adapter and then to the tab layout adapter; on error it switches the shimmer to its load-error
 * state. The page argument is ignored, so every load asks for the whole tab list.
 */
package app.editor;

import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.tablayoutniubility.TabAdapter;
import com.eltetia.library_picture_editor.bean.EmoTabBean;

import api.ApiRequests;
import api.ResultCallback;

/**
 * 表情标签
 */
public final class EmoTabLoader implements ShimmerLayoutSimple.PageLoader {

    public final TemplateFragment.TabHolder parent;
    public final ShimmerLayoutSimple shimmerView;
    public final TemplateFragment.EmoTabAdapter adapter;
    public final TabAdapter listener;

    public EmoTabLoader(TemplateFragment.TabHolder template, ShimmerLayoutSimple shimmerView,
                        TemplateFragment.EmoTabAdapter adapter, TabAdapter listener) {
        this.parent = template;
        this.shimmerView = shimmerView;
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void load(int page) {
        // The fragment's activity builds the request, the loader itself is the first argument to
        // enqueue, and the callback is typed with EmoTabBean so onSuccess receives that bean.
        ApiRequests.createRequest(parent.fragment.activity, "get_emo_tab")
                .enqueue(this, new ResultCallback<EmoTabBean>(parent.fragment.getContext(), EmoTabBean.class) {
                    @Override
                    public void onError2(int code, String msg) {
                        shimmerView.showLoadError();
                    }

                    @Override
                    public void onSuccess(EmoTabBean data) {
                        EmoTabLoader loader = EmoTabLoader.this;
                        loader.shimmerView.hideLoading();
                        // Both adapters get the same list, so each tab position lines up with a
                        // page position.
                        loader.adapter.setData(data.getData());
                        loader.listener.setTabs(data.getData());
                    }
                });
    }

}
