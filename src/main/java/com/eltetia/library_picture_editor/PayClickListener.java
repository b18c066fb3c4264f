package com.eltetia.library_picture_editor;

import android.view.View;

import com.eltetia.library_pay.VipUtils;

import click.ClickListenerBase;

/**
 * "Upgrade to VIP" on the editor's VIP prompt: logs in if needed and opens the VIP page.
 */
public final class PayClickListener extends ClickListenerBase {
    public final PictureEditMainActivity activity;

    public PayClickListener(PictureEditMainActivity activity, PictureEditMainActivity owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v) {
        VipUtils.requireVip(activity);
    }
}
