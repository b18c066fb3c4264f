/*
 * Builds a bottom-anchored dialog for compressing the edited picture, working against the editor's
 * texture view and watermark sticker view. The constructor inflates the layout and finds its
 * views. It then attaches listener objects that each receive this dialog and work through its
 * public fields: quality, width, height, sizeRatio, scale, format and suffix. It also posts a
 * SizeNotifier onto the texture view's EGL renderer so that RendererSizeCallback is reached
 * through the renderer's task queue, and wires the reset and save buttons. applyCompress posts a
 * WatermarkRenderTask to that same renderer, passing the sticker view and an ApplyCallback that
 * holds the dialog.
 */
package com.eltetia.library_picture_editor.dialog;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.cy.dialog.BaseDialog;
import com.cy.router.dialog.DialogLoading;
import com.cy.seekbarniubility.SeekBarSimple;
import com.eltetia.library_picture_editor.PictureEditMainActivity;
import com.eltetia.library_picture_editor.SizeNotifier;
import com.eltetia.library_picture_editor.sticker.WatermarkStickerView;
import com.eltetia.library_picture_editor.view.PicTextureView;

import app.beauty.LayoutIds;
import app.beauty.ViewIds;
import app.beauty.WatermarkRenderTask;
import compress.ApplyCallback;
import compress.CompressTypeListener;
import compress.PxSeekListener;
import compress.QualitySeekListener;
import compress.RendererSizeCallback;
import compress.ResetClickListener;
import compress.SaveClickListener;

public class DialogCompress extends BaseDialog {
    public final PicTextureView textureView;

    public final WatermarkStickerView stickerView;

    public final ViewGroup qualityLayout;

    public final TextView qualityText;

    public final TextView pxText;

    public final TextView afterText;

    public final RadioGroup typeGroup;

    public final SeekBarSimple qualitySeekBar;

    public final SeekBarSimple pxSeekBar;

    public int width;

    public float sizeRatio;

    /**
     * Starting quality; the constructor pushes this value into the quality seek bar, so changing
     * it also changes where that bar starts.
     */
    public int quality = 95;

    public int height;

    public final ComponentActivity activity;

    public String suffix = ".jpg";

    /**
     * Format and suffix both start as JPEG, so an untouched dialog works with a JPEG encoder and a
     * ".jpg" extension.
     */
    public Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

    /**
     * Starts at 1.0F, meaning no scaling until a listener changes it.
     */
    public float scale = 1.0F;

    public DialogCompress(ComponentActivity activity, PicTextureView textureView, WatermarkStickerView stickerView, PictureEditMainActivity.SaveCallback saveCallback) {
      super(activity);
      this.activity = activity;
      this.textureView = textureView;
      this.stickerView = stickerView;
      setContentLayout(LayoutIds.dialog_compress);
      setWindowGravity(80);
      setWindowAnimation(5);
      setWindowLayout(new ViewGroup.LayoutParams(-1, -2));
      this.qualityLayout = (ViewGroup)findViewById(ViewIds.layout_pic_quality);
      this.typeGroup = (RadioGroup)findViewById(ViewIds.rg_pic_type);
      this.qualitySeekBar = (SeekBarSimple)findViewById(ViewIds.SeekBarSimple_quality);
      this.pxSeekBar = (SeekBarSimple)findViewById(ViewIds.SeekBarSimple_px);
      this.qualityText = (TextView)findViewById(ViewIds.tv_progress_quality);
      this.pxText = (TextView)findViewById(ViewIds.tv_progress_px);
      this.afterText = (TextView)findViewById(ViewIds.tv_compress_after);
      new DialogLoading(activity);
      this.typeGroup.setOnCheckedChangeListener(new CompressTypeListener(this));
      this.qualitySeekBar.setOnSeekBarChangeListener(new QualitySeekListener(this));
      this.pxSeekBar.setOnSeekBarChangeListener(new PxSeekListener(this));
      // The arithmetic reduces to quality itself: 95 * 1.0 / 100 * 100 = 95.0, cast to 95. The
      // listeners are attached above, so QualitySeekListener sees this value only if SeekBarSimple
      // reports changes made in code.
      this.qualitySeekBar.setProgress((int)(quality * 1.0F / 100.0F * 100.0F));
      // The size lookup runs as a task posted to the renderer, so whatever RendererSizeCallback
      // does with this dialog happens later; width and height stay at their Java default of 0
      // until something assigns them.
      textureView.getEglRendererPic().post(new SizeNotifier(textureView.getEglRendererPic(), new RendererSizeCallback(this, activity)));
      findViewById(ViewIds.tv_reset).setOnClickListener(new ResetClickListener(this, this, 0));
      // The save button gets the caller's SaveCallback as well as this dialog, so the outcome of
      // saving is passed back to the code that opened the dialog.
      findViewById(ViewIds.tv_save).setOnClickListener(new SaveClickListener(this, this, saveCallback, 0));
    }
    
    /**
     * Static and takes the dialog explicitly; the render work is queued on the dialog's renderer
     * and its result is delivered to an ApplyCallback that holds the same dialog.
     */
    public static void applyCompress(DialogCompress dialog) {
      dialog.textureView.getEglRendererPic().post(new WatermarkRenderTask(dialog.textureView.getEglRendererPic(), dialog.stickerView, new ApplyCallback(dialog)));
    }
  }
