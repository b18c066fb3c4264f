package app.watermark.listener;

import com.cy.module_camera.dialog.FilterEditTabAdapter;
import com.cy.switchbuttonniubility.SimpleSwitchButton;

import config.FilterEditConfig;

public final class PresetSwitchListener implements SimpleSwitchButton.OnCheckedChangeListener {
    public final FilterEditTabAdapter dialog;
    public final FilterEditConfig.FilterTabItem option;

    public PresetSwitchListener(FilterEditTabAdapter dialog, FilterEditConfig.FilterTabItem option) {
        this.dialog = dialog;
        this.option = option;
    }

    @Override
    public void onCheckedChanged(SimpleSwitchButton simpleSwitchButton, boolean checked, boolean fromUser) {
        // Passes option.type and the new state on. fromUser is ignored, so a setChecked call from
        // code also toggles the filter.
        dialog.editDialog.onFilterToggled(option.type, checked);
    }
}
