/*
 * Dismiss listener bound to one audio detail dialog, which it keeps as a public field; closing
 * that dialog changes no state.
 */
package app.album.listener;

import android.content.DialogInterface;

import com.cy.album.dialog.DialogAudioDetail;

public final class AudioDetailDismissListener implements DialogInterface.OnDismissListener {

    public final DialogAudioDetail dialog;

    public AudioDetailDismissListener(DialogAudioDetail dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface v) {
        // Nothing to do when the detail dialog closes.
    }
}
