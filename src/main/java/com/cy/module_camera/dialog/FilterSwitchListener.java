/*
 * Reacts to the on/off switch of one color-adjust group. It flags that group's nested params open
 * or closed in the shared filter params, then reapplies the filters.
 */
package com.cy.module_camera.dialog;

import config.FilterEditConfig;

import com.cy.switchbuttonniubility.SimpleSwitchButton;

public final class FilterSwitchListener implements SimpleSwitchButton.OnCheckedChangeListener{

    public final DialogFilterEdit.ColorAdjustAdapter owner;
    public final FilterEditConfig.FilterTabItem data;

    public FilterSwitchListener(DialogFilterEdit.ColorAdjustAdapter owner, FilterEditConfig.FilterTabItem data){
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onCheckedChanged(SimpleSwitchButton button, boolean isChecked, boolean fromUser) {
        owner.dialog.filterParams.setNestedParamOpen(isChecked, owner.dialog.gson, 2, 8, data.type);
        // Turning a group on also turns on the owner's switch. Turning it off leaves that switch
        // alone.
        if (isChecked) {
            owner.switchButton.setChecked(true);
        }
        owner.dialog.listener.applyFilterParams();
    }
}
