/*
 * Completion callback for SaveImageTask. On success it reports the bitmap's width and height and
 * the listener's path to captureCallback. Both outcomes recycle the bitmap, so it must not be used
 * after either method returns.
 */
package com.cy.module_camera;

import android.graphics.Bitmap;

import com.cy.router.utils.ResultCallback;

public final class ImageSaveCallback implements ResultCallback {
    public final ImageAvailableListener outer;
    public final Bitmap bitmap;

    public ImageSaveCallback(ImageAvailableListener outer, Bitmap bitmap) {
        this.outer = outer;
        this.bitmap = bitmap;
    }

    @Override
    public void onComplete(String path1) {
        outer.controller.captureCallback.showCaptureResult(
                bitmap.getWidth(),
                bitmap.getHeight(),
                outer.path
        );
        bitmap.recycle();
    }

    @Override
    public void onError(String error) {
        bitmap.recycle();
    }
}
