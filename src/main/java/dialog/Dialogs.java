package dialog;

import com.cy.router.base.BaseActivity;
import com.cy.router.dialog.DialogAsk;

/**
 * Shows the activity's shared confirmation dialog; the listener runs when the user confirms.
 */
public final class Dialogs {
    private Dialogs() {
    }

    public static void confirm(BaseActivity activity, DialogAsk.ConfirmListener listener) {
        DialogAsk dialog = activity.getAskDialog();
        dialog.confirmListener = listener;
        dialog.show();
    }
}
