/*
 * Carries out the result dialog's actions for one saved photo path: onEdit opens the picture
 * editor on it and onShare shares the file.
 */
package com.cy.module_camera;

import android.content.Context;
import android.content.Intent;

import com.cy.module_camera.dialog.DialogTaked;
import com.cy.router.utils.FileShareUtils;
import com.eltetia.library_picture_editor.PictureEditMainActivity;

public final class PhotoResultCallback implements DialogTaked.TakedActionListener {
    public final CaptureCallback captureCallback;
    public final String path;

    public PhotoResultCallback(CaptureCallback captureCallback, String path) {
        this.captureCallback = captureCallback;
        this.path = path;
    }

    @Override
    public final void onEdit() {
        Context context = captureCallback.activity;
        // The path goes to the editor under INTENT_KEY_PIC_PATH, started from the camera activity.
        context.startActivity(new Intent(context, PictureEditMainActivity.class).putExtra("INTENT_KEY_PIC_PATH", path));
    }

    @Override
    public final void onShare() {
        FileShareUtils.shareFile(captureCallback.activity, path);
    }
}
