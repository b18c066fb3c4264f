/*
 * Centered confirm/cancel dialog with a dimmed background, full width and content height. Its
 * buttons are wired in the constructor, and its title can be set afterwards.
 */
package com.cy.router.dialog;

import app.filesync.IdRes;
import app.LayoutRes;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cy.dialog.BaseDialog;

public class DialogAsk extends BaseDialog {
    /**
     * Left null by the constructor; callers assign it.
     */
    public ConfirmListener confirmListener;

    public DialogAsk(Context context) {
        super(context);

        setContentLayout(LayoutRes.dialog_ask);
        setWindowGravity(Gravity.CENTER);
        setDimAmount(0.5f);
        setWindowLayout(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setWindowAnimation(1);

        findViewById(IdRes.tv_confirm).setOnClickListener(new ConfirmClickListener(this));
        findViewById(IdRes.tv_cancel).setOnClickListener(new CancelClickListener(this));
    }

    /**
     * The layout must contain a TextView with id tv_title.
     */
    public final void showTitle(String title) {
        ((TextView) findViewById(IdRes.tv_title)).setText(title);
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
