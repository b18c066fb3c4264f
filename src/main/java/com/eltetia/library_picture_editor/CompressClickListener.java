/*
 * Handles the compress button. It returns early unless VipUtils.requireVip lets the user through.
 * Otherwise it attaches a new CompressBatchTask to the activity's ask dialog and shows it, so
 * compression starts only after the user confirms.
 */
package com.eltetia.library_picture_editor;

import android.view.View;

import com.eltetia.library_pay.VipUtils;
import com.eltetia.library_picture_editor.bean.CompressBean;

import java.util.ArrayList;

import com.cy.router.dialog.DialogAsk;
import click.ClickListenerBase;

public final class CompressClickListener extends ClickListenerBase {
    public final PicEditCompressActivity activity;
    public final ArrayList<CompressBean> list;

    public CompressClickListener(PicEditCompressActivity activity, PicEditCompressActivity mActivity, ArrayList<CompressBean> list) {
        super(mActivity);
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onViewClick(View v) {
        PicEditCompressActivity activity = this.activity;
        if (!VipUtils.requireVip(activity)) {
            return;
        }

        DialogAsk dialog = activity.getAskDialog();
        // A new batch task per click replaces whatever confirm listener the shared dialog held
        // before.
        dialog.confirmListener = new CompressBatchTask(this, activity);
        dialog.show();
    }
}
