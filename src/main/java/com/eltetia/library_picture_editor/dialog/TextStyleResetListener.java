/*
 * Click handler that resets the shared text style to a new default WenbenBean and rebinds the text
 * style options page, so its controls show the reset values.
 */
package com.eltetia.library_picture_editor.dialog;

import android.view.View;

import com.eltetia.library_picture_editor.bean.StickerTextBean;

import click.ClickListenerBase;
import config.FilterEditConfig;
import com.cy.tablayoutniubility.PageHolder;

public final class TextStyleResetListener extends ClickListenerBase {
    public final DialogText.StylePagerAdapter styleTab;

    public final PageHolder tabHolder;

    /**
     * dialogBase goes to ClickListenerBase and is separate from styleTab, which is the tab whose
     * options get rebound.
     */
    public TextStyleResetListener(DialogText.StylePagerAdapter styleTab, DialogText.StylePagerAdapter dialogBase, PageHolder tabHolder) {
        super(dialogBase);
        this.styleTab = styleTab;
        this.tabHolder = tabHolder;
    }

    @Override
    public final void onViewClick(View v) {
        // The shared reference is replaced rather than having its fields cleared, so code holding
        // the old object keeps its values.
        FilterEditConfig.ToggleFlags.wenbenBean = new StickerTextBean.WenbenBean();
        styleTab.bindTextStyleOptions(tabHolder);
    }
}
