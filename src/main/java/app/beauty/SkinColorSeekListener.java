/*
 * Handles the ratio seek bar for one skin color entry. Each change turns the progress into a ratio
 * on the shared SkinColorBean, shows the raw value, writes the bean into the params and into the
 * panel's colorMap under index, checks the switch, and asks for an update.
 */
package app.beauty;

import android.widget.TextView;

import com.cy.seekbarniubility.SeekBarSimple;
import com.eltetia.library_picture_editor.bean.FilterParamsBean;
import com.eltetia.library_picture_editor.bean.SkinColorBean;

public final class SkinColorSeekListener extends SeekBarSimple.OnSeekBarChangeListener {
  public final SkinTabAdapter panel;
  public final SkinColorBean color;
  public final TextView label;
  public final int index;

  public SkinColorSeekListener(SkinTabAdapter panel, SkinColorBean color,
                                 TextView label, int index) {
    this.panel = panel;
    this.color = color;
    this.label = label;
    this.index = index;
  }

  @Override
  public final void onProgressChanged(int value) {
    // Progress 80 sets a ratio of 0.8.
    this.color.setRatio(value * 1.0F / 100.0F);
    this.label.setText(String.valueOf(value));
    FilterPanelController controller = panel.editorPanel.controller;
    FilterParamsBean paramsBean = controller.params;
    // Every call writes to the same fixed path with the open flag false, whatever index this
    // listener has.
    paramsBean.putNestedParam(controller.gson, 1,
        2, 1, 1, color, false);
    // colorMap keeps the edited bean under this entry's index so the panel can find it again.
    this.panel.colorMap.put(this.index, this.color);
    this.panel.switchButton.setChecked(true);
    FilterPanelController.SkinTabAdapter.checkSwitchOn(this.panel.editorPanel);
    this.panel.editorPanel.controller.updateParams(false);
  }

  @Override
  public final void onStopTrackingTouch(int progress) {
    // The drag end sends the true form of the update, after the false forms sent while dragging.
    this.panel.editorPanel.controller.updateParams(true);
  }
}
