/*
 * Forwards a switch change to the owner's controller as toggleItem, with the captured item's type
 * and the new checked state. The button and fromUser arguments are not used.
 */
package app.beauty;

import com.cy.switchbuttonniubility.SimpleSwitchButton;

import config.FilterEditConfig.FilterItem;

public final class MopiToggleListener implements SimpleSwitchButton.OnCheckedChangeListener {
  public final FilterTabAdapter owner;
  public final FilterItem item;

  public MopiToggleListener(FilterTabAdapter owner, FilterItem item) {
    this.owner = owner;
    this.item = item;
  }

  @Override
  public final void onCheckedChanged(SimpleSwitchButton button, boolean isChecked, boolean fromUser) {
    this.owner.controller.toggleItem(this.item.type, isChecked);
  }
}
