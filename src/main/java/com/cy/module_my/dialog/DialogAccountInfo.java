package com.cy.module_my.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.cy.dialog.BaseDialog;

import app.mine.LayoutIds;

/**
 * The logged-in user's account dialog: login method (tv_account) and VIP state (tv_vip_state),
 * filled in by the My tab each time it opens.
 */
public class DialogAccountInfo extends BaseDialog {
    public final AccountInfoCallback callback;

    public interface AccountInfoCallback {
    }

    public DialogAccountInfo(Context context, AccountInfoCallback callback) {
        super(context);
        this.callback = callback;
        setContentLayout(LayoutIds.dialog_account_info);
        setWindowGravity(Gravity.CENTER);
        setDimAmount(0.5f);
        setWindowLayout(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
