/*
 * Forwards a tab item's switch change to the edit dialog as onFilterToggled with the item's type
 * and the new state.
 */
package app.watermark.listener;

import com.cy.module_camera.dialog.FilterEditTabAdapter;
import com.cy.switchbuttonniubility.SimpleSwitchButton;

import config.FilterEditConfig;

public final class FilterToggleListener implements SimpleSwitchButton.OnCheckedChangeListener {
    public final FilterEditTabAdapter adapter;
    public final FilterEditConfig.FilterTabItem item;

    public FilterToggleListener(FilterEditTabAdapter adapter, FilterEditConfig.FilterTabItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onCheckedChanged(SimpleSwitchButton button, boolean checked, boolean byUser) {
        // byUser is ignored, so a switch set from code also toggles the filter.
        adapter.editDialog.onFilterToggled(item.type, checked);
    }
}
