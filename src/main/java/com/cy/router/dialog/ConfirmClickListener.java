package com.cy.router.dialog;

import android.view.View;

/**
 * The ask dialog's confirm button: closes the dialog and tells its confirm listener.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final DialogAsk dialog;

    public ConfirmClickListener(DialogAsk dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (dialog.confirmListener != null) {
            dialog.confirmListener.onConfirm();
        }
    }
}
