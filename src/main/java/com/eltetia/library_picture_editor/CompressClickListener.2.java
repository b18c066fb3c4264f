package com.eltetia.library_picture_editor;

import android.view.View;

import com.eltetia.library_pay.VipUtils;

import java.util.ArrayList;

import dialog.Dialogs;
import click.ClickListenerBase;

/**
 * Starts converting list, which holds only picture beans.
 */
public final class CompressClickListener extends ClickListenerBase {
    public final TransFormatActivity activity;
    public final ArrayList list;

    public CompressClickListener(TransFormatActivity transFormatActivity, TransFormatActivity transFormatActivity1, ArrayList compressBeans) {
        super(transFormatActivity1);
        this.activity = transFormatActivity;
        this.list = compressBeans;
    }

    @Override
    public final void onViewClick(View v) {
        // No dialog is shown when the VIP check fails. Otherwise conversion waits for the user to
        // confirm.
        if (!VipUtils.requireVip(activity)) return;
        Dialogs.confirm(activity, new CompressStartTask(this, activity));
    }
}
