/*
 * Click listener whose fixed mode picks the action. Mode 0 expands the filter-edit dialog's nested
 * parameters, pushes them to the renderer, refreshes the dialog tabs and hides the VIP layout. Any
 * other mode asks the user for VIP.
 */
package com.cy.module_camera;

import android.view.View;

import com.cy.module_camera.dialog.DialogFilterEdit;
import click.ClickListenerBase;
import com.eltetia.library_picture_editor.bean.FilterParamsBean;
import com.eltetia.library_pay.VipUtils;

// mode 决定点击时执行的操作
public final class ClickHandler extends ClickListenerBase {
    public final Camera2Activity activity;
    public final int mode;
    /**
     * The activity is kept for the actions; the separate view argument only goes to the base
     * listener.
     */
    public ClickHandler(Camera2Activity activity,Camera2Activity view, int mode) {
        super(view);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                DialogFilterEdit dialogFilterEdit = activity.filterEditDialog;
                FilterParamsBean.expandNestedParams(dialogFilterEdit.gson, dialogFilterEdit.filterParams);
                activity.applyRenderParams();
                activity.filterEditDialog.refreshTabs();
                activity.vipLayout.setVisibility(View.GONE);
                break;
            }
            default: {
                VipUtils.requireVip(activity);
                break;
            }
        }
    }
}
