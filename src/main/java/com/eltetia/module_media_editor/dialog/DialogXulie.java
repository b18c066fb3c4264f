/*
 * A dialog that only carries public state for other code to fill and read: two ints, two EditTexts
 * and a callback.
 */
package com.eltetia.module_media_editor.dialog;

import android.content.Context;
import android.widget.EditText;

import com.cy.dialog.BaseDialog;
import com.eltetia.module_media_editor.MediaClipActivity.XulieCallback;

public class DialogXulie extends BaseDialog{

    /**
     * MediaClipLayout takes a positive firstValue, together with secondValue, as the ratio used to
     * re-lay out the play surface.
     */
    public int firstValue;
    public int secondValue;
    public EditText firstInput;
    public EditText secondInput;
    public XulieCallback callback;
    public DialogXulie(Context context) {
        super(context);
    }

}
