/*
 * Turns a View click into TakedActionListener.onEdit, so the dialog's edit button reaches whoever
 * built the dialog.
 */
package com.cy.module_camera.dialog;

import android.view.View;

public final class EditClickListener implements View.OnClickListener {

    public final DialogTaked.TakedActionListener listener;

    public EditClickListener(DialogTaked.TakedActionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        listener.onEdit();
    }
}
