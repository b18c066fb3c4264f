package app.dialog;

import android.view.View;

import click.ClickListenerBase;

import com.cy.module_camera.dialog.DialogSetting;

/**
 * Clicks in the camera's settings dialog: mode 1 opens the shutter sound list, any other mode
 * closes the dialog.
 */
public final class DialogClickListener extends ClickListenerBase {
    public final DialogSetting dialog;
    public final int mode;

    public DialogClickListener(DialogSetting dialog, DialogSetting owner, int mode) {
        super(owner);
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onViewClick(View v) {
        if (mode == 1) {
            dialog.shutterAudioList.show();
        } else {
            dialog.dismiss();
        }
    }
}
