/*
 * Renders the editor's current frame together with the given watermark view and posts the
 * resulting Bitmap to the callback on the main thread. Unlike the scaling task, it returns the
 * render at full size and recycles nothing, leaving the bitmap to the receiver.
 */
package app.beauty;

import android.graphics.Bitmap;

import com.cy.router.utils.ThreadUtils;
import com.eltetia.library_picture_editor.PicEglRenderer;
import com.eltetia.library_picture_editor.sticker.WatermarkStickerView;

/**
 * 水印渲染任务：将当前画面连同水印渲染为 Bitmap，并在主线程通过回调返回。
 *
 * <p>渲染结果为 null 时不回调。
 */
public final class WatermarkRenderTask implements Runnable {

  public final PicEglRenderer editor;

  public final WatermarkStickerView view;

  public final ThreadUtils.ValueCallback callback;

  public WatermarkRenderTask(PicEglRenderer editor, WatermarkStickerView view, ThreadUtils.ValueCallback callback) {
    this.editor = editor;
    this.view = view;
    this.callback = callback;
  }

  @Override
  public final void run() {
    // 传入水印 View 渲染
    final Bitmap bitmap = PicEglRenderer.renderBitmap(this.editor, this.view);
    // When rendering fails, the method returns early, so the callback never runs and the caller
    // gets no signal.
    if (bitmap == null) return;
    ThreadUtils.runOnMain(new Runnable() {
      @Override
      public final void run() {
        callback.onResult(bitmap);
      }
    });
  }
}
