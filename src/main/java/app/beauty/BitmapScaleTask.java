/*
 * Renders the editor's current frame once and shrinks it to fit inside maxWidth by maxHeight while
 * keeping the aspect ratio. It then recycles the full-size render and hands the smaller copy to
 * the callback on the main thread. The callback receives the only live Bitmap, so the source must
 * not be touched after createBitmap returns.
 */
package app.beauty;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.cy.router.utils.ThreadUtils;
import com.eltetia.library_picture_editor.PicEglRenderer;

/**
 * 缩放渲染任务：将当前渲染结果等比缩小至指定最大宽高，并在主线程通过回调返回。
 *
 * <p>缩放公式：{@code scale = min(1.0f, min(maxWidth * 1.0f / bm.getWidth(), maxHeight * 1.0f / bm.getHeight()))}
 * 保证输出不超出最大宽高约束，但不会放大原图（scale ≤ 1）。
 */
public final class BitmapScaleTask implements Runnable {

  public final PicEglRenderer editor;

  public final int maxWidth;

  public final int maxHeight;

  public final ThreadUtils.ValueCallback callback;

  public BitmapScaleTask(PicEglRenderer editor, int maxWidth, int maxHeight, ThreadUtils.ValueCallback callback) {
    this.editor = editor;
    this.maxWidth = maxWidth;
    this.maxHeight = maxHeight;
    this.callback = callback;
  }

  @Override
  public final void run() {
    // 渲染当前画面为 Bitmap（不传水印 View）
    final Bitmap bitmap = PicEglRenderer.renderBitmap(this.editor, null);
    if (bitmap == null) return;

    // 计算缩放比，保证输出不超过 maxWidth×maxHeight 但不放大
    Matrix m = new Matrix();
    // Example: a 2000x1000 render with limits 1080x1080 gives min(0.54, 1.08) = 0.54, so the
    // output is 1080x540. A 500x300 render gives ratios of 2.16 and 3.6, which are clamped to 1,
    // so its size stays unchanged.
    float scale = Math.min(1f, Math.min(maxWidth * 1f / bitmap.getWidth(),
            maxHeight * 1f / bitmap.getHeight()));
    m.setScale(scale, scale);
    // The true flag asks for filtered sampling, which smooths the downscaled pixels.
    final Bitmap scaleBm = Bitmap.createBitmap(bitmap, 0, 0,
            bitmap.getWidth(), bitmap.getHeight(), m, true);
    // The source is recycled only after the scaled copy exists, because createBitmap reads its
    // pixels.
    bitmap.recycle();
    ThreadUtils.runOnMain(new Runnable() {
      @Override
      public final void run() {
        callback.onResult(scaleBm);
      }
    });
  }
}
