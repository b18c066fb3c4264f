/*
 * Show listener that does nothing, for dialogs needing no show reaction.
 */
package app.watermark.listener;

import android.content.DialogInterface;

public final class EmptyShowListener implements DialogInterface.OnShowListener {

    @Override
    public final void onShow(DialogInterface dialog) {
    }
}
