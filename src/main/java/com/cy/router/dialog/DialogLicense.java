package com.cy.router.dialog;

import android.content.Context;

import com.cy.dialog.BaseDialog;
import com.eltetia.magiccamera.MainActivity;

public class DialogLicense extends BaseDialog {
    public MainActivity.LicenseListener listener;

    public DialogLicense(Context context) {
        super(context);
    }
}
