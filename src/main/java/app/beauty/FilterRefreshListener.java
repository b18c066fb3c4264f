/*
 * Connects the loading view's page requests to the filter list loader for one category. Each
 * request reuses the category's objectId as the keyword and passes the same pager, page adapter
 * and tab strip, so results land in them. The page number supplied by the loading view is not used
 * here.
 */
package app.beauty;

import androidx.viewpager.widget.ViewPager;

import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.tablayoutniubility.TabAdapter;
import com.eltetia.library_picture_editor.bean.FilterTabBean;

/**
 * Shimmer 分页加载回调，携带当前 Tab 的 objectId 继续拉取滤镜数据。
 *
 * <p>调用 {@code FilterPanelController.FilterTabAdapter.loadFilterList()} 发起网络请求。
 */
public final class FilterRefreshListener implements ShimmerLayoutSimple.PageLoader {

  public final FilterPanelController.FilterTabAdapter host;

  public final ShimmerLayoutSimple loadingView;

  public final ViewPager pager;

  public final FilterPagerAdapter adapter;

  public final TabAdapter tabTag;

  public final FilterTabBean.DataBean tabBean;

  public FilterRefreshListener(FilterPanelController.FilterTabAdapter host, ShimmerLayoutSimple loadingView,
                               ViewPager pager, FilterPagerAdapter adapter,
                               TabAdapter tabTag, FilterTabBean.DataBean tabBean) {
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
    // loadFilterList is called through the class, so the outer adapter is passed in explicitly.
    FilterPanelController.FilterTabAdapter.loadFilterList(host, loadingView, pager, adapter, tabTag, loadNext);
  }
}
