/*
 * Handles the "agree" button of the license dialog. It closes the dialog and stores the acceptance
 * in preferences. It then continues the main activity's startup with the bundle held by the
 * dialog's callback.
 */
package dialoglistener;

import android.view.View;

import com.cy.router.dialog.DialogLicense;
import com.cy.router.utils.PreferenceHelper;
import com.eltetia.magiccamera.MagicBaseDialog;
import com.eltetia.magiccamera.MainActivity;

public final class LicenseAgreeClickListener implements View.OnClickListener {

    public final DialogLicense dialog;
    
    public LicenseAgreeClickListener(DialogLicense dialogLicense) {
        this.dialog = dialogLicense;
    }

    @Override
    public final void onClick(View view) {
        DialogLicense dialogLicense = this.dialog;
        dialogLicense.dismiss();
        MagicBaseDialog magicBaseDialog = dialogLicense.callback;
        // Without a callback the tap only dismisses the dialog: nothing is stored and no content
        // is started.
        if (magicBaseDialog != null) {
            MainActivity mainActivity = magicBaseDialog.activity;
            // Remember that the license was accepted
            PreferenceHelper.init(mainActivity);
            // PreferenceHelper.init must run first so that editor exists. commit writes
            // synchronously, so the flag is saved before initContent runs.
            PreferenceHelper.editor.putBoolean("dfd-r-4-f-g-45--h-fg-h4-", true).commit();
            mainActivity.initContent(magicBaseDialog.bundle);
        }
    }
}
