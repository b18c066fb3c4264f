/*
 * Dialog with no behavior of its own. Its only constructor passes a null context to the base
 * dialog.
 */
package com.cy.module_camera.dialog;

import com.cy.dialog.BaseDialog;

public class DialogImg extends BaseDialog {
    protected DialogImg() {
        super(null);
    }
}
