/*
 * Finishes the session's login activity on every dismissal of the dialog, including a cancel by
 * back or a touch outside.
 */
package com.eltetia.library_login_share;

import android.content.DialogInterface;

/**
 * Closing the login dialog closes the login screen.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final LoginSession session;

    public DialogDismissListener(LoginSession session) {
        this.session = session;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        session.activity.finish();
    }
}
