/*
 * Load callback for a shimmer layout that hands an emo list, already fetched and passed in at
 * construction, to its EmoListLoader. On success it ends the loader's pull-to-refresh and gives
 * the list's data to the loader's listener; on retry it asks that listener to show the same data
 * again.
 */
package app.editor;

import com.cy.router.view.ShimmerLayoutSimple;
import com.eltetia.library_picture_editor.bean.EmoListBean;

import java.util.List;

/**
 * 表情列表回调
 */
public final class EmoListCallback implements ShimmerLayoutSimple.LoadCallback {

    public final EmoListLoader parent;
    public final EmoListBean list;

    public EmoListCallback(EmoListLoader holder, EmoListBean list) {
        this.parent = holder;
        this.list = list;
    }

    @Override
    public void onSuccess() {
        EmoListLoader loader = this.parent;
        loader.refreshLayout.finishRefresh();
        List<EmoListBean.DataBean> data = list.getData();
        TemplateFragment fragment = loader.owner.fragment;
        loader.listener.setData(data);
    }

    @Override
    public void onRetry() {
        EmoListLoader loader = this.parent;
        // Retry reuses the list captured in the constructor instead of requesting it again.
        loader.listener.showList(list.getData());
    }

}
