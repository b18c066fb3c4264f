/*
 * Click handler that reruns the order query: each click passes the stored dialog and listener to
 * the static DialogQueryOrder.queryOrder, so the result reaches the same listener the dialog was
 * opened with.
 */
package actions;

import android.view.View;

import com.eltetia.library_pay.VIPActivity;
import com.eltetia.library_pay.dialog.DialogQueryOrder;

import click.ClickListenerBase;

/**
 * Try again in the order-query dialog: the order is queried again.
 */
public final class CallbackClickAction extends ClickListenerBase {
    public final DialogQueryOrder dialog;
    public final VIPActivity.OrderQueryListener listener;

    /**
     * owner goes to the base class, while dialog is the one queried again; callers may pass the
     * same object for both.
     */
    public CallbackClickAction(DialogQueryOrder owner, DialogQueryOrder dialog, VIPActivity.OrderQueryListener listener, int action) {
        super(owner);
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onViewClick(View v) {
        DialogQueryOrder.queryOrder(dialog, listener);
    }
}
