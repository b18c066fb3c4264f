/*
 * Another empty dialog type, built with a null context and nothing else.
 */
package com.eltetia.module_media_editor.dialog;

import com.cy.dialog.BaseDialog;

public class DialogExporting extends BaseDialog {

    protected DialogExporting() {
        super(null);
    }

}
