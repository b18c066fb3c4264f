/*
 * Same behaviour as FilterToggleListener: a tab item's switch change becomes onFilterToggled(type,
 * checked) on the edit dialog.
 */
package app.watermark.listener;

import com.cy.module_camera.dialog.FilterEditTabAdapter;
import com.cy.switchbuttonniubility.SimpleSwitchButton;

import config.FilterEditConfig;

public final class FilterToggleListenerC implements SimpleSwitchButton.OnCheckedChangeListener {
    public final FilterEditTabAdapter adapter;
    public final FilterEditConfig.FilterTabItem item;

    public FilterToggleListenerC(FilterEditTabAdapter adapter, FilterEditConfig.FilterTabItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onCheckedChanged(SimpleSwitchButton button, boolean checked, boolean byUser) {
        // byUser is ignored, so a switch set from code also toggles the filter.
        adapter.editDialog.onFilterToggled(item.type, checked);
    }
}
