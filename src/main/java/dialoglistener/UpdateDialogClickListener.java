/*
 * Click handler for the APK update dialog. The mode set at construction decides what a click does.
 * Mode 0 closes the dialog. Any other mode marks the download as requested and starts downloading
 * the APK named in the dialog's update info. Progress and completion are reported through an
 * ApkDownloadCallback bound to the dialog and its owner activity.
 */
package dialoglistener;

import android.view.View;

import androidx.activity.ComponentActivity;

import api.ResultCallback;

import click.ClickListenerBase;

import com.cy.router.base.ApkDownloadCallback;
import com.cy.router.base.UpdateInfo;
import com.cy.router.dialog.DialogAPKUpdate;

import app.filesync.FileCacheUtils;

public final class UpdateDialogClickListener extends ClickListenerBase {
    
    /**
     * 0 means "dismiss"; every other value means "download".
     */
    public final int mode;
    public final DialogAPKUpdate dialog;
    
    /**
     * The first dialog is the one acted on; the second goes only to ClickListenerBase.
     */
    public UpdateDialogClickListener(DialogAPKUpdate dialogAPKUpdate, DialogAPKUpdate dialogAPKUpdate2, int mode) {
        super(dialogAPKUpdate2);
        this.mode = mode;
        this.dialog = dialogAPKUpdate;
    }

    @Override
    public final void onViewClick(View view) {
        switch (mode) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                DialogAPKUpdate dialogAPKUpdate = this.dialog;
                // downloadClicked is set even when updateInfo is null, in which case no download
                // starts.
                dialogAPKUpdate.downloadClicked = true;
                UpdateInfo updateInfo = dialogAPKUpdate.updateInfo;
                if (updateInfo != null) {
                    ResultCallback resultCallback = updateInfo.callback;
                    DialogAPKUpdate dialogAPKUpdate2 = updateInfo.dialog;
                    String url = updateInfo.response.getData().getApk().getUrl();
                    // The owner activity must be a ComponentActivity, or this cast throws
                    // ClassCastException.
                    ComponentActivity componentActivity = (ComponentActivity) dialogAPKUpdate2.getOwnerActivity();
                    FileCacheUtils.downloadByUrl(componentActivity, url, new ApkDownloadCallback(dialogAPKUpdate2, componentActivity));
                    return;
                }
                return;
        }
    }
}
