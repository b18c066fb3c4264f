/*
 * Tab-and-page adapter for the filters of one category. Each tab shows the filter name, the VIP
 * badge and the selection style, and builds a live preview by rendering the filter's sample
 * picture with that filter's parameters. Selecting a page makes sure the filter's images are
 * loaded and then applies the filter if it is still selected. loadFilterImages serves both paths:
 * it answers at once from the item's cached bitmaps, or fetches the image list by objectId and
 * lets the callback chain fill the cache.
 */
package app.beauty;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import api.ApiRequests;
import com.cy.router.sdk.okhttpniubility.BaseRequest;
import com.cy.router.utils.GlideUtils;
import com.cy.router.utils.ThreadUtils;
import com.cy.tablayoutniubility.TabViewHolder;
import com.cy.tablayoutniubility.PageHolder;
import com.cy.tablayoutniubility.TabPagerAdapter;
import com.eltetia.library_picture_editor.bean.FilterListBean;
import com.eltetia.library_picture_editor.bean.FilterParamsBean;
import com.eltetia.library_picture_editor.bean.FilterTabBean;

import app.filesync.ColorRes;
import app.album.selector.HttpUtils;

/**
 * 滤镜分类下的 ViewPager Tab 适配器，每个滤镜分类拥有独立实例。
 *
 * <p>数据流：
 * <pre>
 * bindTab()
 *   → GlideUtils.loadBitmap(url, FilterPreviewCallback)      // 加载预览原图
 *     → loadFilterImages(bean, callback)
 *       → ApiRequests.createRequest(activity, getFilterImgLis2)
 *         → FilterImageListCallback
 *           → GlideUtils.loadBitmaps(urls, FilterBitmapsCallback)
 *             → callback.onResult(0)
 * </pre>
 */
public final class FilterPagerAdapter extends TabPagerAdapter {

  // 外层 FilterTabAdapter 引用（含 controller 和 pager 引用）
  public final FilterPanelController.FilterTabAdapter host;

  // 当前 Tab 在外层 ViewPager 中的位置索引
  public final int position;

  /**
   * @param host     外层 FilterTabAdapter
   * @param position 当前 Tab 位置索引
   */
  public FilterPagerAdapter(FilterPanelController.FilterTabAdapter host, ViewPager vp, FilterPanelController.FilterTabAdapter c, int menuItem, int position, FilterTabBean.DataBean tabBean) {
    // vp, c and menuItem go to the base adapter. host and position are kept so callbacks can reach
    // the panel controller and check whether this category is still the current page.
    super(vp, c, menuItem);
    this.host = host;
    this.position = position;
    this.tabBean = tabBean;

  }

  /**
   * Category data; when a filter is applied, its name is saved as the chosen category.
   */
  public final FilterTabBean.DataBean tabBean;


  @Override
  public final int getTabLayoutId(Object o) {
    FilterListBean.DataBean dataBean = (FilterListBean.DataBean) o;
    // Every filter tab uses the same layout.
    return LayoutIds.item_tab_menu_filter;
  }

  @Override
  public final void bindTab(TabViewHolder viewHolder, int p, Object o, boolean isSelected) {
    TabViewHolder tabItemViewHolder = viewHolder;       // Tab 项 Holder（管理子视图）
    FilterListBean.DataBean dataBean = (FilterListBean.DataBean) o;                 // 当前滤镜项数据

    TextView tvTitle = tabItemViewHolder.getView(ViewIds.tv);
    if (isSelected) {
      // 选中状态：白色 + 显示背景高亮块
      HttpUtils.applyTextStyle(host.controller.activity.getResources(), ColorIds.white_d9d9d9, tvTitle, Typeface.BOLD);
      tabItemViewHolder.show(ViewIds.view_bg);
    } else {
      // 未选中：灰色 + 隐藏背景块
      HttpUtils.applyTextStyle(host.controller.activity.getResources(), ColorRes.gray_959595, tvTitle, Typeface.NORMAL);
      tabItemViewHolder.hide(ViewIds.view_bg);
    }
    if(dataBean.isVip()){
      tabItemViewHolder.show(ViewIds.iv_vip);
    }else{
      tabItemViewHolder.hide(ViewIds.iv_vip);
    }
    // Example: "Cool-Blue" shows "Blue" and "A-B-C" shows only "B". A name with no hyphen, or with
    // only a trailing one, shows in full because split drops trailing empty parts.
    String[] nameArr = dataBean.getName().split("-");
    tvTitle.setText(nameArr.length > 1 ? nameArr[1] : dataBean.getName());
    // 构建当前项的预览 params（用于绘制滤镜样例缩略图）
    FilterParamsBean filterParamsBean = new FilterParamsBean();
    // A fresh params object is built for each bind and holds only this filter's type. The preview
    // therefore shows this filter alone, separate from the controller's shared params.
    filterParamsBean.putParam(host.controller.gson, 3, dataBean.getType(), new Object(), dataBean.isVip());
    // 加载滤镜预览原图（-1,-1 表示不指定尺寸）
    GlideUtils.loadBitmap(host.controller.activity, dataBean.getPicSample().getUrl(), -1, -1,
        new FilterPreviewCallback(this, dataBean, filterParamsBean, tabItemViewHolder));
  }

  @Override
  public final int getPageLayoutId(int p, Object o) {
    FilterListBean.DataBean dataBean = (FilterListBean.DataBean) o;
    // All filter pages share one frame layout.
    return LayoutIds.item_vp_menu_frame;
  }

  @Override
  public final void bindPage(PageHolder tabPageViewHolder, int p, Object o) {
    FilterListBean.DataBean dataBean = (FilterListBean.DataBean) o;
  }

  @Override
  public final void onPageSelected(int p, @NonNull Object o) {
    FilterListBean.DataBean dataBean = (FilterListBean.DataBean) o;
    // p travels with the callback so it can confirm this page is still current when the images
    // arrive.
    loadFilterImages(dataBean, new FilterApplyCallback(this, p, dataBean));
  }

  /**
   * 确保该滤镜的图片已加载，完成后回调。
   *
   * @param bean     当前滤镜项数据
   * @param callback 图片就绪后的回调（onResult(0) 触发）
   */
  public final void loadFilterImages(FilterListBean.DataBean bean, ThreadUtils.ValueCallback<Object> callback) {
    // 若已缓存则直接触发，不再发起网络请求
    if (bean.getSparseArrayBitmap() != null) {
      // A cached item answers synchronously, on the caller's thread, before this method returns.
      callback.onResult(0);
      return;
    }

    // 发起获取滤镜图片列表的网络请求
    BaseRequest request = ApiRequests.createRequest(host.controller.activity, "getFilterImgLis2");
    request.params.put("objectId", bean.getObjectId());
    // The response callback carries the item and the waiting callback until the bitmaps are
    // stored.
    request.enqueue(FilterPagerAdapter.this, new FilterImageListCallback(this, host.controller.activity, bean, callback));
  }

}
