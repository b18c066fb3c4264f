/*
 * Shows an update APK's download progress, failure and completion in the update dialog. When the
 * file arrives, it launches the package installer with a content URI. The success, error and
 * progress callbacks act only while the dialog's active flag is set, so a closed dialog is neither
 * updated nor followed by an install prompt.
 */
package com.cy.router.base;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.ComponentActivity;

import app.filesync.FileCacheUtils;
import app.StringRes;

import com.cy.router.dialog.DialogAPKUpdate;
import com.cy.router.utils.FileUriUtils;

import java.io.File;

public final class ApkDownloadCallback extends FileCacheUtils.DownloadCallback {
    public final DialogAPKUpdate dialog;
    public final ComponentActivity activity;

    public ApkDownloadCallback(DialogAPKUpdate dialog, ComponentActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onSuccess(File file) {
        // The dialog is dismissed before the installer starts. A file that finishes after the
        // dialog is inactive is left on disk without an install prompt.
        if (dialog.active) {
            dialog.dismiss();
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = FileUriUtils.getUriForFile(activity, file);
            // The read-grant flag lets the receiving installer open the file behind the URI built
            // above.
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.setDataAndType(uri, "application/vnd.android.package-archive");
            activity.startActivity(install);
        }
    }

    @Override
    public final void onError(String errorMsg) {
        if (dialog.active) {
            dialog.contentView.setText(errorMsg);
        }
    }

    @Override
    public final void onProgress(int pp, float progress) {
        if (dialog.active) {
            // The whole percent pp is appended to the downloading text, so pp 42 shows that text
            // followed by 42%. The float progress is not used.
            String format = activity.getResources().getString(StringRes.downloading) + pp + "%";
            dialog.contentView.setText(format);
        }
    }
}
