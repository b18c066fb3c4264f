package com.cy.module_camera.dialog;

import android.graphics.Bitmap;

import com.cy.router.utils.Callbacks;

/**
 * Renders the filter preview on the cover once the filter's images are ready.
 */
public final class FilterBitmapCallback implements Callbacks.Callback<Object> {

    public final FilterPreviewCallback previewCallback;
    public final Bitmap bitmap;

    public FilterBitmapCallback(FilterPreviewCallback previewCallback, Bitmap bitmap) {
        this.previewCallback = previewCallback;
        this.bitmap = bitmap;
    }

    @Override
    public final void onResult(Object result) {
        // Bitmap and parameters must be set before requestBitmap and run. The result goes to
        // FilterPreviewImageCallback.
        previewCallback.editor.setBitmap(bitmap);
        previewCallback.editor.setParams(previewCallback.adapter.host.dialog.editKey, previewCallback.params, null, null, previewCallback.bean);
        previewCallback.editor.requestBitmap(100, 200,
                new FilterPreviewImageCallback(this));
        previewCallback.editor.run();
    }
}
