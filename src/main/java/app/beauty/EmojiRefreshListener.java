/*
 * Connects the loading view's page-load requests to the emoji list loader. Each request is keyed
 * by the current category's objectId and carries the same pager, page adapter and tab strip, so
 * the response can append to them. The page number argument is not used here.
 */
package app.beauty;

import androidx.viewpager.widget.ViewPager;

import app.beauty.FilterPanelController.EmoTabAdapter;
import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.tablayoutniubility.TabAdapter;
import com.eltetia.library_picture_editor.bean.EmoTabBean;

/**
 * Shimmer 分页加载回调，携带当前 Tab 的 objectId 继续拉取表情数据。
 *
 * <p>调用 {@code EmoParentAdapter.loadEmoList()} 发起网络请求，
 * 结果由 {@link EmojiListCallback} 处理。
 */
public final class EmojiRefreshListener implements ShimmerLayoutSimple.PageLoader {

  public final EmoTabAdapter host;

  public final ShimmerLayoutSimple loadingView;

  public final ViewPager pager;

  public final EmojiTabAdapter adapter;

  public final TabAdapter tabTag;

  public final EmoTabBean.DataBean tabBean;

  public EmojiRefreshListener(EmoTabAdapter host, ShimmerLayoutSimple loadingView,
                              ViewPager pager, EmojiTabAdapter adapter,
                              TabAdapter tabTag, EmoTabBean.DataBean tabBean) {
    this.host = host;
    this.loadingView = loadingView;
    this.pager = pager;
    this.adapter = adapter;
    this.tabTag = tabTag;
    this.tabBean = tabBean;
  }

  @Override
  public final void load(int page) {
    // 用当前 Tab 的 objectId 作为分类标识拉取数据
    String loadNext = tabBean.getObjectId();
    // loadEmoList is called through the class with host passed explicitly, so it works on
    // whichever outer adapter this listener was built for.
    EmoTabAdapter.loadEmoList(host, loadingView, pager, adapter, tabTag, loadNext);
  }
}
