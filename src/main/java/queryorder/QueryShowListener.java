/*
 * Runs the order query each time the dialog is shown, handing DialogQueryOrder.queryOrder the
 * dialog and the listener this object was built with.
 */
package queryorder;

import android.content.DialogInterface;

import com.eltetia.library_pay.VIPActivity;
import com.eltetia.library_pay.dialog.DialogQueryOrder;

/**
 * Each time the dialog shows, the order is queried again.
 */
public final class QueryShowListener implements DialogInterface.OnShowListener {
    public final DialogQueryOrder dialog;
    public final VIPActivity.OrderQueryListener listener;

    public QueryShowListener(DialogQueryOrder dialog, VIPActivity.OrderQueryListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onShow(DialogInterface d) {
        // This runs on every show, not just the first, so showing the same dialog again starts a
        // fresh query.
        DialogQueryOrder.queryOrder(dialog, listener);
    }
}
