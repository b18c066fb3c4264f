package com.cy.router.dialog;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.cy.dialog.BaseDialog;
import com.cy.router.base.UpdateInfo;

/**
 * The new-version dialog. active is true while it shows: the download's progress and result
 * reach the screen (and the installer starts) only then.
 */
public class DialogAPKUpdate extends BaseDialog {
    public boolean active;
    public TextView contentView;
    public UpdateInfo updateInfo;
    public boolean downloadClicked;

    public DialogAPKUpdate(Context context) {
        super(context);
        // The Update button downloads for this activity (UpdateDialogClickListener).
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
    }

    @Override
    public void show() {
        active = true;
        super.show();
    }

    @Override
    public void dismiss() {
        active = false;
        super.dismiss();
    }
}
