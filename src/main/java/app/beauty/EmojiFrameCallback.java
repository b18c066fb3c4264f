/*
 * Bridges a finished emoji image download to the native renderer. When the bitmap arrives, a task
 * is queued through editor.post; that task copies the raw pixels into a byte array and passes
 * them, with the image size and the item's coordinates, weights and show-up value, to setFrame for
 * the editor's nativePtr. onStart does nothing.
 */
package app.beauty;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.cy.router.utils.Callbacks;
import com.cy.router.utils.GlideUtils;
import com.eltetia.library_picture_editor.O_g_l_p_c;
import com.eltetia.library_picture_editor.PicEglRenderer;
import com.eltetia.library_picture_editor.bean.EmoListBean;

import java.nio.ByteBuffer;

/**
 * 表情图片加载完成回调。
 *
 * <p>图片就绪后，向渲染器提交任务：把图片像素与表情参数传给 native 层的 {@code setFrame}；
 * 提交后立即调用 {@code resultCallback.onResult(0)}。
 */
public final class EmojiFrameCallback implements GlideUtils.BitmapLoadCallback {

  public final PicEglRenderer editor;

  public final EmoListBean.DataBean bean;

  public final Callbacks.Callback resultCallback;

  public EmojiFrameCallback(PicEglRenderer editor, EmoListBean.DataBean bean, Callbacks.Callback resultCallback) {
    this.editor = editor;
    this.bean = bean;
    this.resultCallback = resultCallback;
  }

  @Override
  public final void onStart() {
  }

  @Override
  public final void onBitmapReady(@NonNull final Bitmap bitmap) {
    // The Runnable captures the bitmap, so the pixel copy happens later, when the editor runs the
    // posted task, not inside this callback.
    editor.post(new Runnable() {
      @Override
      public final void run() {
        // Width and height travel beside the flat byte array so the receiver can tell where each
        // row ends.
        int[] size = new int[2];
        size[0] = bitmap.getWidth();     // 图片宽度
        size[1] = bitmap.getHeight();    // 图片高度

        // 分配字节缓冲区并将 Bitmap 像素拷贝
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        // array() is available because allocate creates a heap buffer backed by a Java array.
        byte[] bytes = buffer.array();

        // 将像素与表情参数传给 native 层
        O_g_l_p_c.Holder.instance.setFrame(editor.nativePtr,
                size[0],
                size[1],
                bytes, bean.getCoordinates(), bean.getWeights(), bean.getShowUp());
        // clear only resets position and limit; the byte array already passed to setFrame is not
        // changed.
        buffer.clear();
      }
    });
    // 任务提交后立即通知
    resultCallback.onResult(0);
  }
}
