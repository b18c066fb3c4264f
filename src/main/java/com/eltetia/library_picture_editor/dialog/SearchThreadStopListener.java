/*
 * When the dialog is dismissed, this interrupts the DialogText search thread, whose loop stops
 * once it sees the interrupt flag.
 */
package com.eltetia.library_picture_editor.dialog;

import android.content.DialogInterface;

public final class SearchThreadStopListener implements DialogInterface.OnDismissListener {
    public final DialogText dialogText;

    public SearchThreadStopListener(DialogText dialogText) {
        this.dialogText = dialogText;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        dialogText.searchThread.interrupt();
    }
}
