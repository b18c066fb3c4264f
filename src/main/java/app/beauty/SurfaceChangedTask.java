/*
 * Holds a width and height and, when run, passes them with the editor's nativePtr to the native
 * onSurfaceChanged call, so whichever thread runs the task performs the native update.
 */
package app.beauty;

import com.eltetia.library_picture_editor.O_g_l_p_c;
import com.eltetia.library_picture_editor.PicEglRenderer;

/**
 * 画面尺寸变化任务，把新的画布宽高传给 native 层的
 * {@link com.eltetia.library_picture_editor.O_g_l_p_c#onSurfaceChanged}。
 */
public final class SurfaceChangedTask implements Runnable {

  public final PicEglRenderer editor;

  public final int width;

  public final int height;

  public SurfaceChangedTask(PicEglRenderer editor, int width, int height) {
    this.editor = editor;
    this.width = width;
    this.height = height;
  }

  @Override
  public final void run() {
    O_g_l_p_c.Holder.instance.onSurfaceChanged(this.editor.nativePtr, this.width, this.height);
  }
}
