/*
 * Callback handed to the FilterPanelController; it holds only the editor activity.
 */
package com.eltetia.library_picture_editor;

public final class PresenterCallback {
    public final PictureEditMainActivity activity;

    public PresenterCallback(PictureEditMainActivity pictureEditMainActivity) {
        this.activity = pictureEditMainActivity;
    }
}
