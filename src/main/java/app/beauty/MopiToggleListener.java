package app.beauty;

import com.cy.switchbuttonniubility.SimpleSwitchButton;

import app.beauty.EditorHelpers.FilterHelpers.FilterItem;

public final class MopiToggleListener implements SimpleSwitchButton.c_2 {
  public final FilterTabAdapter owner;
  public final FilterItem item;

  public MopiToggleListener(FilterTabAdapter owner, FilterItem item) {
    this.owner = owner;
    this.item = item;
  }

  @Override
  public final void a(SimpleSwitchButton button, boolean isChecked, boolean fromUser) {
    this.owner.controller.toggleItem(this.item.type, isChecked);
  }
}
