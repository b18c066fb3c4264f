/*
 * Reacts to a toggle of the switch on a MeiyanTabAdapter host. It opens or closes the nested
 * parameter addressed by 1, 2, 0 in the dialog's filterParams, syncs the host's switch and
 * re-applies the dialog's parameters.
 */
package com.cy.module_camera.dialog;

import com.cy.switchbuttonniubility.SimpleSwitchButton;
import com.eltetia.library_picture_editor.bean.FilterParamsBean;

public final class SwitchListener implements SimpleSwitchButton.OnCheckedChangeListener {

    public final DialogFilterEdit.MeiyanTabAdapter host;

    public SwitchListener(DialogFilterEdit.MeiyanTabAdapter host) {
        this.host = host;
    }

    @Override
    public final void onCheckedChanged(SimpleSwitchButton view, boolean isChecked, boolean userAction) {
        host.dialog.filterParams.setNestedParamOpen(isChecked, host.dialog.gson, 1, 2, 0);
        if (isChecked) {
            host.switchButton.setChecked(true);
        } else if (!FilterParamsBean.isVipLocked(host.dialog.gson, host.dialog.filterParams, 1)) {
            host.switchButton.setChecked(false);
        }
        // Runs for both states, so every toggle ends with the dialog re-applying its parameters.
        host.dialog.applyParams(true);
    }
}
