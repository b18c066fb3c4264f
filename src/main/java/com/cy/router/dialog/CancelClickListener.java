package com.cy.router.dialog;

import android.view.View;

/**
 * The ask dialog's cancel button: closes the dialog and nothing else.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final DialogAsk dialog;

    public CancelClickListener(DialogAsk dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
