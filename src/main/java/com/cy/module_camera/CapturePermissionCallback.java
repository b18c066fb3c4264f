package com.cy.module_camera;

import android.graphics.Bitmap;

import app.db.GlShaderUtils;
import task.ActivityTask;

import com.cy.router.utils.ResultCallback;
import com.cy.router.utils.SaveImageTask;
import com.cy.router.utils.ThreadUtils;
import com.cy.router.utils.VersionUtils;
import com.eltetia.library_picture_editor.sticker.WatermarkStickerView;

/**
 * Takes the photo once the permissions are granted. Without filter changes, stickers or watermark
 * the camera's own JPEG is saved; otherwise SnapshotTask reads the rendered frame and draws the
 * stickers and the watermark on it. With flash mode 1 the light is lit first and the photo taken
 * 1 s later. Either way the JPEG goes into the save folder at quality 100 and the result dialog
 * opens.
 */
public final class CapturePermissionCallback extends ActivityTask {
    public final CameraController controller;
    public final boolean noModifyFilter;
    public final GLSurfaceViewCamera glView;
    public final WatermarkStickerView watermarkView;
    public final boolean firstStickerOnly;

    public CapturePermissionCallback(CameraController controller, Camera2Activity activity, boolean noModifyFilter, GLSurfaceViewCamera glView, WatermarkStickerView watermarkView, boolean firstStickerOnly) {
        super(activity);
        this.controller = controller;
        this.noModifyFilter = noModifyFilter;
        this.glView = glView;
        this.watermarkView = watermarkView;
        this.firstStickerOnly = firstStickerOnly;
    }

    @Override
    public void execute() {
        if (!controller.ready) return;
        String path = GlShaderUtils.getSaveDir(controller.activity) + "/" + VersionUtils.getAppName(controller.activity) + "_" + System.currentTimeMillis() + ".jpg";
        Runnable capture = () -> capture(path);
        if (controller.getFlashMode() == 1 && controller.isBackCamera() && controller.isFlashSupported()) {
            controller.setBrightness(controller.getBrightness());
            new Thread(new DelayedRunnable(controller, capture)).start();
        } else {
            capture.run();
        }
    }

    public void capture(String path) {
        boolean stickers = watermarkView.hasWatermark() || (watermarkView.showSticker && !watermarkView.getListSticker().isEmpty());
        if (noModifyFilter && !stickers) {
            controller.takePicture(path);
            return;
        }
        controller.playShutterSound();
        ThreadUtils.Holder.INSTANCE.execute(new SnapshotTask(glView, watermarkView, firstStickerOnly, bitmap -> save(bitmap, path)));
    }

    public void save(Bitmap bitmap, String path) {
        if (bitmap == null) return;
        ThreadUtils.Holder.INSTANCE.execute(new SaveImageTask(controller.activity, bitmap, 100, path, new ResultCallback() {
            @Override
            public void onComplete(String saved) {
                controller.captureCallback.showCaptureResult(bitmap.getWidth(), bitmap.getHeight(), path);
                bitmap.recycle();
            }

            @Override
            public void onError(String error) {
                bitmap.recycle();
            }
        }));
    }
}
