/*
 * BaseDialog with no setup of its own that exposes a public MagicBaseDialog field for callers to
 * assign.
 */
package com.cy.router.dialog;

import android.content.Context;

import com.cy.dialog.BaseDialog;
import com.eltetia.magiccamera.MagicBaseDialog;

public class DialogLicense extends BaseDialog {
    public MagicBaseDialog callback;

    public DialogLicense(Context context) {
        super(context);
    }
}
