/*
 * Dismiss listener that does nothing, for dialogs needing no dismiss reaction.
 */
package app.watermark.listener;

import android.content.DialogInterface;

public final class EmptyDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
