/*
 * Click handler for two camera-screen buttons, chosen by mode, that calls static Camera2Activity
 * methods on the owner's activity.
 */
package app.watermark.listener;

import com.cy.module_camera.FilterApplier;
import android.view.View;

import com.cy.module_camera.Camera2Activity;
import com.cy.module_camera.dialog.DialogFilterEdit;

import click.ClickListenerBase;

public final class CameraButtonClickListener extends ClickListenerBase {

    public final int mode;
    public final FilterApplier owner;

    public CameraButtonClickListener(DialogFilterEdit dialog, FilterApplier owner, int mode) {
        super(dialog);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onViewClick(View view) {
        // Only mode 0 switches the camera; every other value, not just 1, opens the album.
        switch (this.mode) {
            case 0:
                Camera2Activity.onSwitchCameraClick(owner.activity, view);
                break;
            default:
                Camera2Activity.openAlbum(owner.activity, view);
        }
    }
}
