/*
 * Opens the privacy policy page from the license dialog. The activity comes from the dialog's
 * callback, and nothing happens if there is no callback.
 */
package dialoglistener;

import android.view.View;

import com.cy.router.dialog.DialogLicense;
import com.eltetia.magiccamera.MagicBaseDialog;

import web.WebLauncher;

public final class LicensePolicyClickListener implements View.OnClickListener {

    public final DialogLicense dialog;
    
    public LicensePolicyClickListener(DialogLicense dialogLicense) {
        this.dialog = dialogLicense;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is not dismissed, so it is still showing when the user returns from the page.
        MagicBaseDialog magicBaseDialog = this.dialog.callback;
        if (magicBaseDialog != null) {
            WebLauncher.openPrivacyPolicy(magicBaseDialog.activity);
        }
    }
}
