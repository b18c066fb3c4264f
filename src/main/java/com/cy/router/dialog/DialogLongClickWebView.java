/*
 * BaseDialog subclass with a protected constructor that passes a null context to the base class.
 */
package com.cy.router.dialog;

import com.cy.dialog.BaseDialog;

public class DialogLongClickWebView extends BaseDialog {
    protected DialogLongClickWebView() {
        super(null);
    }
}
