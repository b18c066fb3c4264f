/*
 * Plain BaseDialog carrying two caller-set fields, an AudioMenu callback and a Delete action; it
 * adds no behaviour of its own.
 */
package com.cy.album.dialog;

import android.content.Context;

import com.cy.album.AudioMenu;
import com.cy.dialog.BaseDialog;

public class DialogAudioMenu extends BaseDialog {
    public AudioMenu.AudioMenuCallback callback;
    /** The row's delete action. */
    public Delete menuListener;

    public interface Delete {
        void onDelete();
    }

    public DialogAudioMenu(Context context) {
        super(context);
    }
}
