/*
 * Turns the filter image list response into bitmaps. It collects each entry's picture URL in
 * response order and starts one batch load; when that finishes, the bitmaps are stored on the
 * filter item and the waiting callback fires. The fields carry this request's context to that
 * completion handler. Errors are ignored here, so on failure this class never calls the callback
 * and the item stays uncached, letting a later loadFilterImages call request again.
 */
package app.beauty;

import api.ResultCallback;
import com.cy.router.bean.ResponseBean;
import com.cy.router.utils.GlideUtils;
import com.cy.router.utils.ThreadUtils;
import com.eltetia.library_picture_editor.PictureEditMainActivity;
import com.eltetia.library_picture_editor.bean.FilterImListBean;
import com.eltetia.library_picture_editor.bean.FilterListBean;

import java.util.ArrayList;

/**
 * 滤镜图片列表接口（getFilterImgLis2）响应回调。
 *
 * <p>执行逻辑：
 *   1. 从 data 提取所有图片 URL
 *   2. GlideUtils.loadBitmaps(context, urls, FilterBitmapsCallback)
 *
 * <p>关联：
 * <ul>
 *   <li>{@link FilterPagerAdapter} — 发起本次请求的调用方</li>
 *   <li>{@link FilterImListBean} — 响应数据模型（每项含 pic URL）</li>
 * </ul>
 */
public final class FilterImageListCallback extends ResultCallback {

  // 发起请求的 FilterPagerAdapter
  public final FilterPagerAdapter host;

  // 当前操作的滤镜项（图片加载完成后写入其缓存）
  public final FilterListBean.DataBean bean;

  // 图片全部加载完成后的回调（onResult(0) 触发）
  public final ThreadUtils.ValueCallback callback;

  public FilterImageListCallback(FilterPagerAdapter host, PictureEditMainActivity activity, FilterListBean.DataBean bean,
                                 ThreadUtils.ValueCallback callback) {
    // FilterImListBean.class matches the cast applied to the response in onSuccess.
    super(activity, FilterImListBean.class);
    this.host = host;
    this.bean = bean;
    this.callback = callback;
  }

  @Override
  public final void onError2(int code, String msg) {
    // 出错时不做处理
  }

  @Override
  public final void onSuccess(ResponseBean responseBean) {
    FilterImListBean filterImListBean = (FilterImListBean) responseBean;

    // 提取所有图片 URL
    ArrayList<String> fImUrls = new ArrayList<>();
    // An empty data list still starts the batch load, with no URLs in it.
    for (int i = 0; i < filterImListBean.getData().size(); i++) {
      fImUrls.add(filterImListBean.getData().get(i).getPic().getUrl());
    }

    // 批量加载图片，完成后交给 FilterBitmapsCallback
    GlideUtils.loadBitmaps(host.host.controller.activity,
        fImUrls,
        new FilterBitmapsCallback(this));
  }
}
