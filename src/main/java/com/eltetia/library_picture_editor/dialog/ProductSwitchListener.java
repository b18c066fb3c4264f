/*
 * Converts a size slider's progress into one shadow dimension in the shared text-sticker settings.
 * It then resends the whole shadow to the renderer, with the colour rebuilt from the stored
 * channels, along with the glow radius, and notifies the dialog's listener. Every slider resends
 * all values, so the sticker always matches the shared settings whichever slider moved last.
 */
package com.eltetia.library_picture_editor.dialog;

import android.widget.TextView;

import com.cy.router.utils.CommonUtils;
import com.cy.seekbarniubility.SeekBarSimple;

import config.FilterEditConfig;

/**
 * Sets one shadow size of the text sticker from its slider: 0 radius (0-10), 1 dx and 2 dy
 * (0-100), 3 glow radius (0-50). It is the inverse of the mapping DialogText binds with.
 */
public final class ProductSwitchListener extends SeekBarSimple.OnSeekBarChangeListener {
    public final DialogText.StylePagerAdapter styleTab;
    public final int index;
    public final TextView[] labels;

    public ProductSwitchListener(DialogText.StylePagerAdapter styleTab, int index, TextView[] labels) {
        this.styleTab = styleTab;
        this.index = index;
        this.labels = labels;
    }

    @Override
    public final void onProgressChanged(int progress) {
        // Each field is scaled to its own range: progress 40 gives radius 4, dx or dy 40, or glow
        // radius 20.
        float fraction = progress / 100.0f;
        switch (index) {
            case 0:
                FilterEditConfig.ToggleFlags.shadowBean.radius = fraction * 10.0F;
                break;
            case 1:
                FilterEditConfig.ToggleFlags.shadowBean.dx = fraction * 100.0F;
                break;
            case 2:
                FilterEditConfig.ToggleFlags.shadowBean.dy = fraction * 100.0F;
                break;
            case 3:
                FilterEditConfig.ToggleFlags.shadowBean.radius_light = fraction * 50.0F;
                break;
        }
        // The label shows the raw progress, not the scaled value.
        labels[index].setText(String.valueOf(progress));
        DialogText dialog = styleTab.dialog;
        // Skipped when there is no renderer; the new value stays stored and the listener is still
        // called.
        if (dialog.renderer != null) {
            dialog.renderer.setShadow(FilterEditConfig.ToggleFlags.shadowBean.radius, FilterEditConfig.ToggleFlags.shadowBean.dx, FilterEditConfig.ToggleFlags.shadowBean.dy,
                    CommonUtils.argb(FilterEditConfig.ToggleFlags.shadowBean.a_shadow, FilterEditConfig.ToggleFlags.shadowBean.r_shadow, FilterEditConfig.ToggleFlags.shadowBean.g_shadow, FilterEditConfig.ToggleFlags.shadowBean.b_shadow));
            dialog.renderer.setBlurRadius(FilterEditConfig.ToggleFlags.shadowBean.radius_light);
        }
        if (dialog.listener != null) {
            dialog.listener.onStickerChanged(dialog.position, dialog.renderer);
        }
    }
}
