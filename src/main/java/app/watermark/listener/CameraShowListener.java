/*
 * Re-lays out the camera preview of the owner's activity each time the dialog it is attached to is
 * shown.
 */
package app.watermark.listener;

import com.cy.module_camera.FilterApplier;
import android.content.DialogInterface;

import com.cy.module_camera.Camera2Activity;

public final class CameraShowListener implements DialogInterface.OnShowListener {
    public final FilterApplier owner;

    public CameraShowListener(FilterApplier owner) {
        this.owner = owner;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        Camera2Activity.adjustPreviewLayout(owner.activity);
    }
}
