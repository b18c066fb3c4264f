/*
 * Closes the given settings dialog on any click of the view it is set on.
 */
package app.watermark.listener;

import android.view.View;

import com.cy.module_camera.dialog.DialogSetting;

public final class SettingDismissClickListener implements View.OnClickListener {
    public final DialogSetting dialog;

    public SettingDismissClickListener(DialogSetting settingDialog) {
        this.dialog = settingDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
