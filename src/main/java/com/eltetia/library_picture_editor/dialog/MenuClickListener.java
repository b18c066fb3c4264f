/*
 * Turns a colour slider's progress into one shadow channel of the shared text-sticker settings. It
 * then rebuilds the full ARGB shadow colour from all four stored channels, shows it as hex,
 * applies it to the sticker's renderer and tells the dialog's listener. The four sliders share
 * nothing but FilterEditConfig.ToggleFlags.shadowBean, so each colour mixes this change with the
 * other channels' last values.
 */
package com.eltetia.library_picture_editor.dialog;

import android.widget.EditText;
import android.widget.TextView;

import com.cy.router.utils.CommonUtils;
import com.cy.seekbarniubility.SeekBarGradient;

import config.FilterEditConfig;

/**
 * Updates one shadow color channel of the text sticker from its slider (0 red, 1 green, 2 blue,
 * 3 alpha) and pushes the result to the label, the hex field and the sticker.
 */
public final class MenuClickListener extends SeekBarGradient.OnSeekBarChangeListener {
    public final DialogText.StylePagerAdapter styleTab;
    /**
     * Besides picking the channel, this index also picks the matching label in channelLabels.
     */
    public final int colorChannel;
    public final TextView[] channelLabels;
    public final EditText hexInput;

    public MenuClickListener(DialogText.StylePagerAdapter styleTab, int colorChannel, TextView[] channelLabels, EditText hexInput) {
        this.styleTab = styleTab;
        this.colorChannel = colorChannel;
        this.channelLabels = channelLabels;
        this.hexInput = hexInput;
    }

    @Override
    public final void onProgressChanged(int progress) {
        // Channels are stored as fractions: progress 75 stores 0.75, while the label shows 75.
        float value = progress / 100.0f;
        switch (colorChannel) {
            case 0:
                FilterEditConfig.ToggleFlags.shadowBean.r_shadow = value;
                break;
            case 1:
                FilterEditConfig.ToggleFlags.shadowBean.g_shadow = value;
                break;
            case 2:
                FilterEditConfig.ToggleFlags.shadowBean.b_shadow = value;
                break;
            case 3:
                FilterEditConfig.ToggleFlags.shadowBean.a_shadow = value;
                break;
        }
        channelLabels[colorChannel].setText(String.valueOf(progress));
        // Read after the switch, so the colour already includes the value just stored.
        int color = CommonUtils.argb(FilterEditConfig.ToggleFlags.shadowBean.a_shadow, FilterEditConfig.ToggleFlags.shadowBean.r_shadow, FilterEditConfig.ToggleFlags.shadowBean.g_shadow, FilterEditConfig.ToggleFlags.shadowBean.b_shadow);
        hexInput.setText(CommonUtils.colorToHex(color));
        DialogText dialog = styleTab.dialog;
        if (dialog.renderer != null) {
            dialog.renderer.setShadow(FilterEditConfig.ToggleFlags.shadowBean.radius, FilterEditConfig.ToggleFlags.shadowBean.dx, FilterEditConfig.ToggleFlags.shadowBean.dy, color);
        }
        // The listener is called even without a renderer, and then receives a null renderer along
        // with the dialog's position.
        if (dialog.listener != null) {
            dialog.listener.onStickerChanged(dialog.position, dialog.renderer);
        }
    }
}
