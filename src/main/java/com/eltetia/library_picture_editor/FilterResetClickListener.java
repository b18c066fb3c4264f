package com.eltetia.library_picture_editor;

import android.view.View;

import com.eltetia.library_picture_editor.bean.FilterParamsBean;

import click.ClickListenerBase;

/**
 * "Remove VIP effects" on the editor's VIP prompt: switches off every open VIP entry, applies the
 * params again and hides the prompt, as the camera screen's own prompt does.
 */
public final class FilterResetClickListener extends ClickListenerBase {
    public final PictureEditMainActivity activity;

    public FilterResetClickListener(PictureEditMainActivity activity, PictureEditMainActivity owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v) {
        FilterParamsBean.expandNestedParams(activity.gson, activity.presenter.params);
        activity.presenter.updateParams(true);
        activity.vipLayout.setVisibility(View.GONE);
    }
}
