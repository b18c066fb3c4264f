/*
 * Forwards switch changes to the controller: each change, whether or not it came from the user,
 * calls toggleItem with the bound filter item's id and the new checked state.
 */
package app.beauty;

import com.cy.switchbuttonniubility.SimpleSwitchButton;

import config.FilterEditConfig.FilterItem;

public final class FilterSwitchListener5 implements SimpleSwitchButton.OnCheckedChangeListener {

    public final FilterTabAdapter editor;
    public final FilterItem item;

    public FilterSwitchListener5(FilterTabAdapter editor, FilterItem item) {
        this.editor = editor;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(SimpleSwitchButton switchView, boolean isChecked, boolean fromUser) {
        editor.controller.toggleItem(item.id, isChecked);
    }

}
