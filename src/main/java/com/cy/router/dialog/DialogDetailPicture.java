/*
 * Plain BaseDialog subclass that adds no layout or behaviour of its own.
 */
package com.cy.router.dialog;

import android.content.Context;

import com.cy.dialog.BaseDialog;

public class DialogDetailPicture extends BaseDialog {

    public DialogDetailPicture(Context context) {
        super(context);
    }
}
