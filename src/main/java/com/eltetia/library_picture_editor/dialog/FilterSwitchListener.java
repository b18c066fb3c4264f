/*
 * Passes a row's switch changes to FilterActionListener.onItemChecked along with the row's type,
 * except that switching type 7 off is undone and not reported when canToggle returns false.
 */
package com.eltetia.library_picture_editor.dialog;

import com.cy.switchbuttonniubility.SimpleSwitchButton;

import model.Settings;

public final class FilterSwitchListener implements SimpleSwitchButton.OnCheckedChangeListener {
    public final FilterParamsAdapter adapter;
    public final Settings item;

    public FilterSwitchListener(FilterParamsAdapter adapter, Settings item) {
      this.adapter = adapter;
      this.item = item;
    }
    
    @Override
    public final void onCheckedChanged(SimpleSwitchButton button, boolean checked, boolean fromUser) {
      // Item 7 may only be switched off when the listener allows it
      if (!checked && this.item.retryCount == 7 && !this.adapter.listener.canToggle()) {
        // Turning the button back on keeps the screen in step with the refused change;
        // onItemChecked is skipped for this event.
        button.setChecked(true);
        return;
      } 
      this.adapter.listener.onItemChecked(this.item.retryCount, checked);
    }
  }
