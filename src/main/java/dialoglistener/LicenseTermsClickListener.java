/*
 * Opens the user license page from the license dialog. The activity comes from the dialog's
 * callback, and nothing happens if there is no callback.
 */
package dialoglistener;

import android.view.View;

import com.cy.router.dialog.DialogLicense;
import com.eltetia.magiccamera.MagicBaseDialog;

import web.WebLauncher;

public final class LicenseTermsClickListener implements View.OnClickListener {

    public final DialogLicense dialog;
    
    public LicenseTermsClickListener(DialogLicense dialogLicense) {
        this.dialog = dialogLicense;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is not dismissed, so the user can still agree or decline afterwards.
        MagicBaseDialog magicBaseDialog = this.dialog.callback;
        if (magicBaseDialog != null) {
            WebLauncher.openUserLicense(magicBaseDialog.activity);
        }
    }
}
