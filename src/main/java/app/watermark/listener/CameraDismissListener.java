package app.watermark.listener;

import android.content.DialogInterface;

import com.cy.module_camera.Camera2Activity;

public final class CameraDismissListener implements DialogInterface.OnDismissListener {
    public final Camera2Activity.FilterApplier owner;

    public CameraDismissListener(Camera2Activity.FilterApplier owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Re-lays out the preview when the dialog closes, matching CameraShowListener on show.
        Camera2Activity.adjustPreviewLayout(owner.activity);
    }
}
