/*
 * Clears ApkUpdater.isChecking when an update dialog that has update info is dismissed. Together
 * with UpdateDialogShowListener, this keeps the flag true only while such a dialog is on screen.
 */
package dialoglistener;

import android.content.DialogInterface;

import com.cy.router.base.ApkUpdater;
import com.cy.router.dialog.DialogAPKUpdate;

public final class UpdateDialogDismissListener implements DialogInterface.OnDismissListener {

    public final DialogAPKUpdate dialog;
    
    public UpdateDialogDismissListener(DialogAPKUpdate dialogAPKUpdate) {
        this.dialog = dialogAPKUpdate;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // A dialog without updateInfo leaves the flag unchanged, because its show listener never
        // set it.
        if (this.dialog.updateInfo != null) {
            ApkUpdater.isChecking = false;
        }
    }
}
