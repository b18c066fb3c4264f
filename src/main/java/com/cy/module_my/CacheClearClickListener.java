/*
 * Asks the user to confirm clearing the cache from MyFragment. It reuses the fragment's askDialog,
 * creating it on first use, and hands itself to a CacheClearConfirmListener that later needs both
 * the fragment and the size label.
 */
package com.cy.module_my;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cy.router.base.BaseFragment;
import com.cy.router.dialog.DialogAsk;

import app.filesync.StringRes2;

public final class CacheClearClickListener implements View.OnClickListener{

    public final MyFragment fragment;
    /**
     * Label that the confirm step resets to "0B" after deletion.
     */
    public final TextView textView;

    public CacheClearClickListener(MyFragment fragment,TextView textView) {
        this.fragment = fragment;
        this.textView = textView;
    }

    @Override
    public final void onClick(View v) {
        BaseFragment baseFragment = fragment;
        // Created on first use and kept on the fragment, so later clicks reuse the same dialog.
        if (baseFragment.askDialog == null) {
            baseFragment.askDialog = new DialogAsk(baseFragment.activity);
        }
        baseFragment.askDialog.setDimAmount(0.2F);
        DialogAsk dialog;
        Context activity = baseFragment.activity;
        if (baseFragment.askDialog == null) {
            dialog = new DialogAsk(activity);
            baseFragment.askDialog = dialog;
        }else {
            dialog = baseFragment.askDialog;
        }
        dialog.showTitle(baseFragment.activity.getResources().getString(StringRes2.confirm_clear_cache));
        // Replaced on every click, so only the current confirm action runs.
        dialog.confirmListener = new CacheClearConfirmListener(
                this
        );
        dialog.show();
    }
}
