/*
 * Settings dialog that only calls the base constructor and exposes a public slot for a shutter
 * sound list dialog.
 */
package com.cy.module_camera.dialog;

import android.content.Context;

import com.cy.dialog.BaseDialog;

public class DialogSetting extends BaseDialog {
    public DialogShutterAudioList shutterAudioList;

    public DialogSetting(Context context) {
        super(context);

    }
}
