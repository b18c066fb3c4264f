/*
 * Click handler for the crop button. It installs a new EditCropCallback on the shared
 * AlbumController, then launches the picture-cut flow through LifecycleUtils.runSafely, bound to
 * the editor activity.
 */
package com.eltetia.library_picture_editor;

import android.view.View;

import app.album.loader.AlbumController;
import app.album.loader.PictureCutLaunchHandler;

import com.cy.router.utils.LifecycleUtils;

import click.ClickListenerBase;

public final class EditMainListener extends ClickListenerBase {
    public final PictureEditMainActivity activity;

    public EditMainListener(PictureEditMainActivity pictureEditMainActivity, PictureEditMainActivity pictureEditMainActivity1) {
        super(pictureEditMainActivity1);
        this.activity = pictureEditMainActivity;
    }

    @Override
    public final void onViewClick(View c) {
        AlbumController controller = AlbumController.Holder.INSTANCE;
        // Set before the launch, so the controller passed to the launch handler already carries
        // this listener's callback.
        controller.pictureCutCallback = new EditCropCallback(this);
        LifecycleUtils.runSafely(activity, new PictureCutLaunchHandler(controller, activity));
    }
}
