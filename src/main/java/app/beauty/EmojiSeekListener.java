/*
 * Keeps one emoji page's brightness or contrast value in step with its slider. Each progress
 * change rescales the value into the params object, updates the matching label, stores the params
 * in the adapter's per-page cache and as the current emoji parameters, turns the effect switch on
 * and asks for a light refresh. Releasing the slider asks for a full refresh. Both sliders of a
 * page share the same params instance and label array.
 */
package app.beauty;

import android.widget.TextView;

import com.cy.seekbarniubility.SeekBarSimple;
import com.eltetia.library_picture_editor.bean.EmoListBean;
import com.eltetia.library_picture_editor.bean.EmoParamsBean;

/**
 * 表情分页中亮度/对比度 SeekBar 的进度监听。
 *
 * <p>实现 {@link SeekBarSimple.ProgressListener}，在进度变化时同步更新
 * {@link EmoParamsBean} 的亮度/对比度参数，刷新文字标签，写入当前参数并刷新预览。
 *
 * <p>拖动结束（{@link #onStopTrackingTouch}）后调用 {@code updateParams(true)}。
 */
public final class EmojiSeekListener extends SeekBarSimple.OnSeekBarChangeListener {

  // mode=0：亮度（bright）；mode=1：对比度（contrast）
  public final int mode;

  public final EmoParamsBean params;

  // [0] 亮度数值标签，[1] 对比度数值标签
  public final TextView[] labels;

  public final EmoListBean.DataBean bean;

  public final EmojiTabAdapter adapter;

  /**
   * Page index used as the key in the adapter's params cache.
   */
  public final int position;

  public EmojiSeekListener(EmojiTabAdapter adapter, int mode, EmoParamsBean params,
                           TextView[] labels, int position, EmoListBean.DataBean bean) {
    this.adapter = adapter;
    this.mode = mode;
    this.params = params;
    this.labels = labels;
    this.position = position;
    this.bean = bean;
  }

  @Override
  public final void onProgressChanged(int progress) {
    // 将 0~100 的整数进度转换为 0.0~1.0 的浮点比例
    float ratio = progress * 1f / 100;

    // 根据 mode 写入对应字段
    switch (mode) {
      case 0:
        params.bright = ratio;
        break;
      case 1:
        params.contrast = ratio;
        break;
    }

    // 同步刷新 TextView 标签
    labels[mode].setText(String.valueOf(progress));

    // 将更新后的参数写入缓存
    adapter.paramsCache.put(position, params);
    // 写入当前表情参数
    adapter.tabHolder.controller.params.putParam(adapter.tabHolder.controller.gson, 0, 3, params, bean.isVip());
    // Any slider movement switches the effect on, so the edited value is applied.
    adapter.tabHolder.swButton.setChecked(true);
    // 拖动中以 false 刷新，拖动结束时以 true 刷新
    adapter.tabHolder.controller.updateParams(false);
  }

  @Override
  public final void onStopTrackingTouch(int progress) {
    // Only the release triggers updateParams(true); the moves before it used false.
    adapter.tabHolder.controller.updateParams(true);
  }
}
