package com.eltetia.library_login_share;

import android.content.DialogInterface;

/**
 * The login dialog needs nothing done when it shows; the listener keeps the show/dismiss pair.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    @Override
    public void onShow(DialogInterface dialog) {
    }
}
