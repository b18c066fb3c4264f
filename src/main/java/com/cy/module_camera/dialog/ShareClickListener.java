/*
 * Turns a View click into TakedActionListener.onShare, so the dialog's share button reaches
 * whoever built the dialog.
 */
package com.cy.module_camera.dialog;

import android.view.View;

public final class ShareClickListener implements View.OnClickListener {

    public final DialogTaked.TakedActionListener listener;

    public ShareClickListener(DialogTaked.TakedActionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        listener.onShare();
    }
}
