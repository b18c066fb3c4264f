/*
 * Turns the item's layer on or off through the host controller's toggleItem whenever this switch
 * changes, using the new checked value. The same happens whether the change came from the user or
 * from code.
 */
package app.beauty;

import config.FilterEditConfig;
import com.cy.switchbuttonniubility.SimpleSwitchButton;

public final class StickerSwitchListener implements SimpleSwitchButton.OnCheckedChangeListener {
    public final FilterTabAdapter host;
    public final FilterEditConfig.FilterItem item;

    public StickerSwitchListener(FilterTabAdapter filterTabAdapter, FilterEditConfig.FilterItem filterItem) {
        this.host = filterTabAdapter;
        this.item = filterItem;
    }

    @Override
    public final void onCheckedChanged(SimpleSwitchButton simpleSwitchButton, boolean checked, boolean fromUser) {
        this.host.controller.toggleItem(this.item.layer, checked);
    }
}
