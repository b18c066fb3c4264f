/*
 * A DialogsCallback bound to a context whose cancel handler does nothing. The folder screen passes
 * it to Dialogs.request in onCreate.
 */
package com.cy.album;

import android.content.Context;

import helper.DialogsCallback;

public final class FolderRefreshHeader extends DialogsCallback {

    @Override
    public void onCancel() {}

    public FolderRefreshHeader(Context context) {
        super(context);
    }

}
