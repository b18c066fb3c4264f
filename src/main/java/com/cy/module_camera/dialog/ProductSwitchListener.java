/*
 * Reacts to a change of the page switch by setting the open flag at path 1, 2, 1 in the dialog's
 * filterParams. It then updates the host's outer switch and applies the params.
 */
package com.cy.module_camera.dialog;

import com.cy.switchbuttonniubility.SimpleSwitchButton;
import com.eltetia.library_picture_editor.bean.FilterParamsBean;

/**
 * 开关切换监听：写入参数的开关状态，同步外层开关并触发预览。
 */
public final class ProductSwitchListener implements SimpleSwitchButton.OnCheckedChangeListener {

    public final DialogFilterEdit.MeiyanTabAdapter host;

    public ProductSwitchListener(DialogFilterEdit.MeiyanTabAdapter host) {
        this.host = host;
    }

    /** 更新参数的开关状态，更新外层开关，触发预览 */
    @Override
    public void onCheckedChanged(SimpleSwitchButton view, boolean isChecked, boolean byUser) {
        host.dialog.filterParams.setNestedParamOpen(isChecked, host.dialog.gson, 1, 2, 1);
        if (isChecked) {
            host.switchButton.setChecked(true);
        } else {
            // Turning off clears the outer switch only when isVipLocked returns false for group 1;
            // otherwise the outer switch stays on.
            boolean vipLocked = FilterParamsBean.isVipLocked(host.dialog.gson, host.dialog.filterParams, 1);
            if (!vipLocked) {
                host.switchButton.setChecked(false);
            }
        }
        host.dialog.applyParams(true);
    }
}
