/*
 * Plain BaseDialog carrying two caller-set fields, a FileMenu callback and a Delete action, with
 * no behaviour of its own.
 */
package com.cy.album.dialog;

import android.content.Context;

import com.cy.album.FileMenu;
import com.cy.dialog.BaseDialog;

public class DialogFileMenu extends BaseDialog {
    public FileMenu.FileMenuCallback callback;
    /** The row's delete action. */
    public Delete menuListener;

    public interface Delete {
        void onDelete();
    }

    public DialogFileMenu(Context context) {
        super(context);
    }
}
