/*
 * Action listener for the GIF preview dialog: share sends the file at previewTask.gifPath through
 * FileShareUtils from the recorder's activity, and edit does nothing.
 */
package com.cy.module_camera;

import com.cy.module_camera.dialog.DialogTaked;
import com.cy.router.utils.FileShareUtils;

public final class GifShareDialogListener implements DialogTaked.TakedActionListener {
    public final GifPreviewDialogTask previewTask;

    public GifShareDialogListener(GifPreviewDialogTask previewTask) {
        this.previewTask = previewTask;
    }

    @Override
    public void onShare() {
        FileShareUtils.shareFile(previewTask.encodeTask.outer.recorder.activity, previewTask.gifPath);
    }

    @Override
    public void onEdit() {
    }

}
