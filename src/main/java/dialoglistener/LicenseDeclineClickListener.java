/*
 * Handles the "decline" button of the license dialog. It dismisses the dialog and, if the dialog
 * has a callback, finishes the callback's activity.
 */
package dialoglistener;

import android.view.View;

import com.cy.router.dialog.DialogLicense;
import com.eltetia.magiccamera.MagicBaseDialog;

public final class LicenseDeclineClickListener implements View.OnClickListener {

    public final DialogLicense dialog;
    
    public LicenseDeclineClickListener(DialogLicense dialogLicense) {
        this.dialog = dialogLicense;
    }

    @Override
    public final void onClick(View view) {
        DialogLicense dialogLicense = this.dialog;
        dialogLicense.dismiss();
        MagicBaseDialog magicBaseDialog = dialogLicense.callback;
        if (magicBaseDialog != null) {
            // Finishing the activity is the only result of declining; no preference is written.
            magicBaseDialog.activity.finish();
        }
    }
}
