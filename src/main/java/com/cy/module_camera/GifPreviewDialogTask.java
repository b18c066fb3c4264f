/*
 * Runs on the main thread to replace the recorder's takedDialog with a new DialogTaked whose
 * actions go to GifShareDialogListener. It then sets the dialog's frame to the GIF's
 * height-to-width ratio, loads the recorder's output path into its image view with Glide, and
 * shows it.
 */
package com.cy.module_camera;

import com.cy.module_camera.dialog.DialogTaked;
import com.cy.router.utils.GlideUtils;

public final class GifPreviewDialogTask implements Runnable {
    public final GifEncodeTask encodeTask;
    public final String gifPath;
    public final float ratio;

    public GifPreviewDialogTask(GifEncodeTask encodeTask, String gifPath, float ratio) {
        this.encodeTask = encodeTask;
        this.gifPath = gifPath;
        this.ratio = ratio;
    }

    @Override
    public void run() {
        encodeTask.outer.recorder.takedDialog = new DialogTaked(encodeTask.outer.recorder.activity, new GifShareDialogListener(this));
        encodeTask.outer.recorder.takedDialog.frameLayout.getRectangleRatio().ratio = ratio;
        // The ratio is written into the existing layout object, so a new layout pass is requested
        // for it to take effect.
        encodeTask.outer.recorder.takedDialog.frameLayout.requestLayout();
        GlideUtils.load(encodeTask.outer.recorder.activity, encodeTask.outer.recorder.outputPath, 0, encodeTask.outer.recorder.takedDialog.imageView);
        encodeTask.outer.recorder.takedDialog.show();
    }
}
