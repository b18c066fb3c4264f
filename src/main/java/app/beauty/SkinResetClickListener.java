/*
 * Resets one skin color page. It stores a new default SkinColorBean in the params, checks the
 * switches, asks for a full update, and then binds the page content again with that bean.
 */
package app.beauty;

import android.view.View;

import click.ClickListenerBase;

import com.cy.tablayoutniubility.PageHolder;
import com.eltetia.library_picture_editor.bean.FilterParamsBean;
import com.eltetia.library_picture_editor.bean.SkinColorBean;

public final class SkinResetClickListener extends ClickListenerBase {
  public final SkinTabAdapter panel;
  public final PageHolder holder;
  public final int position;

  public SkinResetClickListener(SkinTabAdapter panel, SkinTabAdapter listenerOwner, PageHolder holder, int position) {
    // listenerOwner goes to ClickListenerBase, while panel is used for the reset work. The two can
    // be the same object.
    super(listenerOwner);
    this.panel = panel;
    this.holder = holder;
    this.position = position;
  }

  @Override
  public final void onViewClick(View v) {
    SkinColorBean colorBean = new SkinColorBean();
    FilterPanelController controller = this.panel.editorPanel.controller;
    FilterParamsBean filterParamsBean = controller.params;
    filterParamsBean.putNestedParam(controller.gson, 1,
        2, 1, 1, colorBean, false);
    this.panel.switchButton.setChecked(true);
    FilterPanelController.SkinTabAdapter.checkSwitchOn(this.panel.editorPanel);
    this.panel.editorPanel.controller.updateParams(true);
    // Binding again with the bean just stored makes the page controls show the default values.
    this.panel.bindTabContent(this.holder, this.position, colorBean);
  }
}
