/*
 * Resets one color page. A click builds a new SkinColorBean holding only the item's RGB scaled to
 * 0–1, so its other fields are whatever SkinColorBean starts with. The bean is written to the
 * panel params, the tab switch is turned on, checkSwitchOn runs and the panel refreshes.
 * bindColorPage then puts the new bean into colorMap and redraws the sliders with listeners
 * attached to it.
 */
package app.beauty;

import android.view.View;

import com.cy.tablayoutniubility.PageHolder;
import com.eltetia.library_picture_editor.bean.SkinColorBean;
import com.eltetia.library_picture_editor.bean.SkiniColorListBean;

import click.ClickListenerBase;

public final class SkinColorResetClickListener extends ClickListenerBase {

    public final SkinColorPagerAdapter adapter;
    public final SkiniColorListBean.DataBean colorData;
    public final PageHolder holder;
    public final int position;

    public SkinColorResetClickListener(SkinColorPagerAdapter view, SkinColorPagerAdapter tabHolder, SkiniColorListBean.DataBean colorData, PageHolder positionData, int position) {
        super(tabHolder);
        this.adapter = view;
        this.colorData = colorData;
        this.holder = positionData;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SkinColorBean colorBean = new SkinColorBean();
        colorBean.setRed(colorData.getR() / 255f);
        colorBean.setGreen(colorData.getG() / 255f);
        colorBean.setBlue(colorData.getB() / 255f);
        adapter.parent.editorPanel.panel.params.putNestedParam(adapter.parent.editorPanel.panel.gson, 1, 2, 1, 1, colorBean, colorData.isVip());
        adapter.parent.switchButton.setChecked(true);
        FilterPanelController.SkinTabAdapter.checkSwitchOn(adapter.parent.editorPanel);
        adapter.parent.editorPanel.panel.updateParams(true);
        adapter.bindColorPage(holder, colorBean, colorData, position);
    }

}
