/*
 * Click handler that dismisses the dialog it holds; the owner passed to the base class is kept
 * separately from it.
 */
package actions;

import android.app.Dialog;
import android.view.View;

import click.ClickListenerBase;

/**
 * Cancel of the order-query dialog: it closes.
 */
public final class ClickAction extends ClickListenerBase {
    public final Dialog dialog;

    public ClickAction(Dialog owner, Dialog dialog, int action) {
        super(owner);
        this.dialog = dialog;
    }

    @Override
    public void onViewClick(View v) {
        dialog.dismiss();
    }
}
