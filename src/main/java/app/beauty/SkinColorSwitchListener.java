/*
 * Applies the skin color switch state to the nested params entry, mirrors the state on the host
 * switch, and then asks for a full update.
 */
package app.beauty;

import com.cy.switchbuttonniubility.SimpleSwitchButton;
import com.eltetia.library_picture_editor.bean.FilterParamsBean;

public final class SkinColorSwitchListener implements SimpleSwitchButton.OnCheckedChangeListener {
  public final FilterPanelController.SkinTabAdapter host;

  public SkinColorSwitchListener(FilterPanelController.SkinTabAdapter panel) {
    this.host = panel;
  }

  @Override
  public final void onCheckedChanged(SimpleSwitchButton button, boolean isOpen, boolean fromUser) {
    FilterPanelController self = this.host.controller;
    FilterParamsBean params = self.params;
    params.setNestedParamOpen(isOpen, self.gson, 1,
        2, 1);
    // Turning on always checks the host switch. Turning off unchecks it only when isVipLocked
    // returns false for these params; otherwise the host switch keeps its state.
    if (isOpen) {
      this.host.switchButton.setChecked(true);
    } else {
      FilterParamsBean gsonBean = self.params;
      if (!FilterParamsBean.isVipLocked(self.gson, gsonBean,
          1)) {
        this.host.switchButton.setChecked(false);
      }
    }
    self.updateParams(true);
  }
}
