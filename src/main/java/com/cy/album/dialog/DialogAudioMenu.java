package com.cy.album.dialog;

import android.content.Context;

import com.cy.album.AudioMenu;
import com.cy.dialog.BaseDialog;

/**
 * Holds an AudioMenu callback; this constructor sets no content layout.
 */
public class DialogAudioMenu extends BaseDialog {
    public AudioMenu.AudioMenuCallback callback;

    public DialogAudioMenu(Context context) {
        super(context);
    }
}
