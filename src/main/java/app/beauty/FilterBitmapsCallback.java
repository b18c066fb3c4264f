/*
 * Last link in the filter image chain. It stores the loaded bitmaps on the filter item held by the
 * list callback, so later loadFilterImages calls for that item answer at once from the cache. It
 * then fires the waiting callback with 0.
 */
package app.beauty;

import android.graphics.Bitmap;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.cy.router.utils.GlideUtils;

/**
 * 滤镜图片批量加载完成回调。
 *
 * <p>由 {@link FilterImageListCallback#onSuccess} 创建并传入 {@code GlideUtils.loadBitmaps()}；
 * 加载完成后将图片缓存到滤镜数据中，再调用 {@code callback.onResult(0)}。
 */
public final class FilterBitmapsCallback implements GlideUtils.BitmapsLoadCallback {

  public final FilterImageListCallback task;

  public FilterBitmapsCallback(FilterImageListCallback task) {
    this.task = task;
  }

  @Override
  public final void onBitmapsLoaded(@NonNull SparseArray<Bitmap> sparseArray) {
    // 缓存加载好的滤镜图到 bean 中
    this.task.bean.setSparseArrayBitmap(sparseArray);
    // 通知调用方图片已就绪
    this.task.callback.onResult(0);
  }
}
