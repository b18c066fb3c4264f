/*
 * Handles one of four gradient seek bars for a skin color. The channel number picks red, green,
 * blue or temperature on the shared bean. The rest of the flow matches the ratio listener: store
 * the bean in the params and colorMap, check the switch, and send a partial update while dragging
 * and a full one at the end.
 */
package app.beauty;

import android.widget.TextView;

import com.cy.seekbarniubility.SeekBarGradient;
import com.eltetia.library_picture_editor.bean.FilterParamsBean;
import com.eltetia.library_picture_editor.bean.SkinColorBean;

public final class SkinGradientSeekListener extends SeekBarGradient.OnSeekBarChangeListener {
  public final SkinTabAdapter panel;
  public final int channel;
  public final SkinColorBean color;
  public final TextView[] labels;
  public final int index;

  public SkinGradientSeekListener(SkinTabAdapter panel, int channel,
                                    SkinColorBean color, TextView[] labels, int index) {
    this.panel = panel;
    this.channel = channel;
    this.color = color;
    this.labels = labels;
    this.index = index;
  }

  @Override
  public final void onProgressChanged(int progress) {
    // Channel 0 is red, 1 is green, 2 is blue and 3 is temperature. For example, progress 25 on
    // channel 2 sets blue to 0.25.
    switch (this.channel) {
      case 0:
        this.color.setRed(progress * 1.0F / 100.0F);
        break;
      case 1:
        this.color.setGreen(progress * 1.0F / 100.0F);
        break;
      case 2:
        this.color.setBlue(progress * 1.0F / 100.0F);
        break;
      case 3:
        this.color.setTemperature(progress * 1.0F / 100.0F);
    }

    // The channel also indexes labels, so labels needs an entry for every channel in use. In the
    // example above, labels[2] shows 25.
    this.labels[this.channel].setText(String.valueOf(progress));
    FilterPanelController controller = this.panel.editorPanel.controller;
    FilterParamsBean paramsBean = controller.params;
    paramsBean.putNestedParam(controller.gson, 1,
        2, 1, 1, this.color, false);
    this.panel.colorMap.put(this.index, this.color);
    this.panel.switchButton.setChecked(true);
    FilterPanelController.SkinTabAdapter.checkSwitchOn(this.panel.editorPanel);
    this.panel.editorPanel.controller.updateParams(false);
  }

  @Override
  public final void onStopTrackingTouch(int progress) {
    this.panel.editorPanel.controller.updateParams(true);
  }
}
