/*
 * Receives the picture size from the renderer and fits the activity's watermark view to it,
 * measured against the edit layout's top view on each call.
 */
package com.eltetia.library_picture_editor;

import com.eltetia.library_picture_editor.view.PicEditLayout;

public final class PictureSizeListener implements PicEglRenderer.SizeCallback {
    public final PictureEditMainActivity activity;
    public final PicEditLayout layout;

    public PictureSizeListener(PictureEditMainActivity pictureEditMainActivity, PicEditLayout photoEditView) {
        this.activity = pictureEditMainActivity;
        this.layout = photoEditView;
    }

    @Override
    public final void onSizeChanged(int picSizeW, int picSizeH) {
        PictureEditMainActivity.fitWatermarkToView(activity, layout.getView_top(), picSizeW, picSizeH);
    }
}
