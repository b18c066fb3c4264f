package com.eltetia.library_picture_editor;

import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Toast;

import com.cy.router.dialog.DialogAsk;
import com.cy.router.utils.BitmapUtils;
import com.cy.router.utils.ResultCallback;
import com.cy.router.utils.ThreadUtils;
import com.cy.router.utils.VersionUtils;

import app.beauty.WatermarkRenderTask;

/**
 * Runs when the save is confirmed: renders the picture with its watermark on the GL thread, scales
 * it, and saves it in the background through com.cy.router.utils.SaveImageTask under the app's
 * folder with a millisecond name and the given suffix. The saved path goes to pathCallback (may
 * be null).
 */
public final class SaveImageTask implements DialogAsk.ConfirmListener {
    public final PictureEditMainActivity activity;
    public final float scale;
    public final String suffix;
    public final int quality;
    public final PictureEditMainActivity.PathCallback pathCallback;

    public SaveImageTask(PictureEditMainActivity activity, PictureEditMainActivity owner, float scale, String suffix, int quality, PictureEditMainActivity.PathCallback pathCallback) {
        this.activity = activity;
        this.scale = scale;
        this.suffix = suffix;
        this.quality = quality;
        this.pathCallback = pathCallback;
    }

    @Override
    public void onConfirm() {
        PicEglRenderer renderer = activity.textureView.getEglRendererPic();
        renderer.post(new WatermarkRenderTask(renderer, activity.watermarkView, new ThreadUtils.ValueCallback<Bitmap>() {
            @Override
            public void onResult(Bitmap bitmap) {
                Bitmap scaled = scale == 1.0f ? bitmap : BitmapUtils.scaleBitmap(bitmap, scale);
                String path = Environment.getExternalStorageDirectory() + "/" + VersionUtils.getAppName(activity) + "/" + System.currentTimeMillis() + suffix;
                ThreadUtils.Holder.INSTANCE.execute(new com.cy.router.utils.SaveImageTask(activity, scaled, quality, path, new ResultCallback() {
                    @Override
                    public void onComplete(String savedPath) {
                        if (pathCallback != null) pathCallback.onPathReady(savedPath);
                    }

                    @Override
                    public void onError(String message) {
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    }
                }));
            }
        }));
    }
}
