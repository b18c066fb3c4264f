package com.cy.router.base;

import api.ResultCallback;

import com.cy.router.bean.ApkUpdateBean;
import com.cy.router.dialog.DialogAPKUpdate;

/**
 * What the update dialog's Update button needs: the check's callback, the dialog and the
 * server's answer (the APK's url).
 */
public final class UpdateInfo {
    public final ResultCallback callback;
    public final DialogAPKUpdate dialog;
    public final ApkUpdateBean response;

    public UpdateInfo(ResultCallback callback, DialogAPKUpdate dialog, ApkUpdateBean response) {
        this.callback = callback;
        this.dialog = dialog;
        this.response = response;
    }
}
