/*
 * Sets ApkUpdater.isChecking when an update dialog that has update info is shown.
 * UpdateDialogDismissListener resets it.
 */
package dialoglistener;

import android.content.DialogInterface;

import com.cy.router.base.ApkUpdater;
import com.cy.router.dialog.DialogAPKUpdate;

public final class UpdateDialogShowListener implements DialogInterface.OnShowListener {

    public final DialogAPKUpdate dialog;
    
    public UpdateDialogShowListener(DialogAPKUpdate dialogAPKUpdate) {
        this.dialog = dialogAPKUpdate;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Only dialogs that carry updateInfo count as an update check in progress.
        if (this.dialog.updateInfo != null) {
            ApkUpdater.isChecking = true;
        }
    }
}
