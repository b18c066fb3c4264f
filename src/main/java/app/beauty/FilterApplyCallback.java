/*
 * Applies a tapped filter once its images are ready, but only if the user has not moved on. The
 * outer panel page, the category page and the filter page must all still show the same item as
 * when loading started. If they do, the filter becomes the active one, its type goes into the
 * shared params, the category and filter names are saved, the switch is turned on and a full
 * refresh runs. Otherwise the result is dropped.
 */
package app.beauty;

import com.cy.router.utils.ThreadUtils;
import com.eltetia.library_picture_editor.bean.FilterListBean;

import config.FilterEditConfig;

/**
 * 点击滤镜项、滤镜图片就绪后的应用回调。
 *
 * <p>通过 {@link #onResult(Object)}，在分类页、滤镜页与所点项仍为当前选中项时：
 * <ol>
 *   <li>将 {@link FilterHelpers#currentBean} 设为当前滤镜数据</li>
 *   <li>将滤镜参数写入 {@code params}</li>
 *   <li>保存分类名称与滤镜名称到本地配置</li>
 *   <li>选中开关 {@code swButton.setChecked(true)}</li>
 *   <li>调用 {@code updateParams(true)}</li>
 * </ol>
 */
public final class FilterApplyCallback implements ThreadUtils.ValueCallback<Object> {

  public final int position;

  public final FilterListBean.DataBean bean;

  public final FilterPagerAdapter host;

  public FilterApplyCallback(FilterPagerAdapter host, int position, FilterListBean.DataBean bean) {
    this.host = host;
    this.position = position;
    this.bean = bean;
  }

  @Override
  public final void onResult(Object t) {
    // 再次确认选中状态未发生变化
    if (host.host.controller.viewPager.getCurrentItem() == host.host.tabIndex) {
      if (host.position == host.host.pager.getCurrentItem()) {
        if (position == host.viewPager.getCurrentItem()) {
          // 记录当前滤镜
          FilterEditConfig.filterBean = bean;
          // 将参数写入 params
          host.host.controller.params.putParam(host.host.controller.gson,
              3, bean.getType(), new Object(), bean.isVip());
          // 写入滤镜分类名称和滤镜名称到本地配置
          host.host.controller.config.setValue(host.host.key, host.tabBean.getName());
          host.host.controller.config.setNote(host.host.key, bean.getName());
          // 选中开关按钮
          host.host.swButton.setChecked(true);
          host.host.controller.updateParams(true);
        }
      }
    }
  }
}
