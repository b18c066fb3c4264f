/*
 * Closes the given resolution dialog on any click of the view it is set on.
 */
package app.watermark.listener;

import android.view.View;

import com.cy.module_camera.dialog.DialogResolution;

public final class ResolutionDismissClickListener implements View.OnClickListener {
    public final DialogResolution dialog;

    public ResolutionDismissClickListener(DialogResolution resolutionDialog) {
        this.dialog = resolutionDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
