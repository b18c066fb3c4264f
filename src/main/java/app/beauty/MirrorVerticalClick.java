/*
 * Click handler that flips the vertical mirror flag on a D3Bean, rebuilds the panel param from the
 * whole bean with the item's enabled flag, then refreshes the panel.
 */
package app.beauty;

import android.view.View;

import com.cy.switchbuttonniubility.SimpleSwitchButton;
import com.eltetia.library_picture_editor.bean.D3Bean;

import click.ClickListenerBase;
import config.FilterEditConfig.FilterItem;
import filter.ParamFactory;

public final class MirrorVerticalClick extends ClickListenerBase {
    public final FilterTabAdapter editor;
    public final D3Bean bean;
    public final FilterItem item;
    public final SimpleSwitchButton switchButton;

    public MirrorVerticalClick(FilterTabAdapter editor, FilterTabAdapter base, D3Bean bean,
                              FilterItem item, SimpleSwitchButton switchButton) {
        super(base);
        this.editor = editor;
        this.bean = bean;
        this.item = item;
        this.switchButton = switchButton;
    }

    @Override
    public void onClick(View view) {
        bean.mirror_vertical = !bean.mirror_vertical;
        editor.panel.params.putParam(editor.panel.gson, 8,
                60, ParamFactory.createParam(editor.panel.gson,
                        editor.panel.textureView, bean), item.enabled);
        // Only a change to true checks the switch; turning mirroring off does not uncheck it.
        if (bean.mirror_vertical) switchButton.setChecked(true);
        editor.panel.updateParams(true);
    }
}
