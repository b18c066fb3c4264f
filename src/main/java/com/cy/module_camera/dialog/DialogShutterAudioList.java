/*
 * Dialog whose only constructor forwards the context to the base dialog; it adds no behavior.
 */
package com.cy.module_camera.dialog;

import android.content.Context;

import com.cy.dialog.BaseDialog;

public class DialogShutterAudioList extends BaseDialog {

    public DialogShutterAudioList(Context context) {
        super(context);

    }

}
