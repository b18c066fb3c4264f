/*
 * Click handler that resets the shared shadow style to a new default ShadowBean and rebinds the
 * shadow options page, so its controls show the reset values.
 */
package com.eltetia.library_picture_editor.dialog;

import android.view.View;

import com.eltetia.library_picture_editor.bean.StickerTextBean;

import click.ClickListenerBase;
import config.FilterEditConfig;
import com.cy.tablayoutniubility.PageHolder;

public final class ShadowResetListener extends ClickListenerBase {
    public final DialogText.StylePagerAdapter shadowTab;

    public final PageHolder tabHolder;

    /**
     * dialogBase goes to ClickListenerBase and is separate from shadowTab, which is the tab whose
     * options get rebound.
     */
    public ShadowResetListener(DialogText.StylePagerAdapter shadowTab, DialogText.StylePagerAdapter dialogBase, PageHolder tabHolder) {
        super(dialogBase);
        this.shadowTab = shadowTab;
        this.tabHolder = tabHolder;
    }

    @Override
    public final void onViewClick(View v) {
        // The shared reference is replaced rather than having its fields cleared, so any code
        // holding the old object keeps the old values.
        FilterEditConfig.ToggleFlags.shadowBean = new StickerTextBean.ShadowBean();
        shadowTab.bindShadowOptions(tabHolder);
    }
}
