/*
 * Click handler that flips the horizontal mirror flag on a D3Bean, stores a param rebuilt from the
 * whole bean with the item's enabled flag, and refreshes the panel.
 */
package app.beauty;

import android.view.View;

import com.cy.switchbuttonniubility.SimpleSwitchButton;
import com.eltetia.library_picture_editor.bean.D3Bean;

import click.ClickListenerBase;
import config.FilterEditConfig.FilterItem;
import filter.ParamFactory;

public final class MirrorHorizontalClick extends ClickListenerBase {
    public final FilterTabAdapter editor;
    public final D3Bean bean;
    public final FilterItem item;
    public final SimpleSwitchButton switchButton;

    public MirrorHorizontalClick(FilterTabAdapter editor, FilterTabAdapter base, D3Bean bean,
                                 FilterItem item, SimpleSwitchButton switchButton) {
        super(base);
        this.editor = editor;
        this.bean = bean;
        this.item = item;
        this.switchButton = switchButton;
    }

    @Override
    public void onClick(View view) {
        bean.mirror_horizontal = !bean.mirror_horizontal;
        editor.panel.params.putParam(editor.panel.gson, 8,
                60, ParamFactory.createParam(editor.panel.gson,
                        editor.panel.textureView, bean), item.enabled);
        // The switch is turned on only when mirroring becomes true; flipping the flag back to
        // false leaves the switch as it was.
        if (bean.mirror_horizontal) switchButton.setChecked(true);
        editor.panel.updateParams(true);
    }
}
