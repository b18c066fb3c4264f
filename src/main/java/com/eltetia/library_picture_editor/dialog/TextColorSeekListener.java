/*
 * Seek-bar listener for one channel of the text color. It turns the progress into a fraction,
 * stores it in wenbenBean, and updates that channel's label and the hex field. It then recolors
 * the renderer's paint, if there is a renderer, and reports the change to the dialog's listener.
 */
package com.eltetia.library_picture_editor.dialog;

import android.widget.EditText;
import android.widget.TextView;

import com.cy.seekbarniubility.SeekBarGradient;

import config.FilterEditConfig;

public final class TextColorSeekListener extends SeekBarGradient.OnSeekBarChangeListener {
    public final DialogText.StylePagerAdapter styleTab;

    // 0 - 3: red, green, blue, alpha
    public final int colorChannel;

    /**
     * Indexed by colorChannel, so it needs an entry for each channel this listener is created
     * with.
     */
    public final TextView[] channelLabels;

    public final EditText hexInput;

    public TextColorSeekListener(DialogText.StylePagerAdapter styleTab, int colorChannel, TextView[] channelLabels, EditText hexInput) {
        this.styleTab = styleTab;
        this.colorChannel = colorChannel;
        this.channelLabels = channelLabels;
        this.hexInput = hexInput;
    }

    @Override
    public final void onProgressChanged(int progress) {
        // Progress is divided by 100; for example, progress 50 stores 0.5 for the chosen channel.
        float alpha = progress * 1.0f / 100.0f;
        // A channel outside 0..3 stores nothing, but the label and color updates below still run.
        switch (colorChannel) {
            case 0:
                FilterEditConfig.ToggleFlags.wenbenBean.r_text = alpha;
                break;

            case 1:
                FilterEditConfig.ToggleFlags.wenbenBean.g_text = alpha;
                break;

            case 2:
                FilterEditConfig.ToggleFlags.wenbenBean.b_text = alpha;
                break;

            case 3:
                FilterEditConfig.ToggleFlags.wenbenBean.a_text = alpha;
                break;
        }
        channelLabels[colorChannel].setText(String.valueOf(progress));
        // The color is rebuilt from all four stored fractions, not just the one that changed.
        int color = com.cy.router.utils.CommonUtils.argb(FilterEditConfig.ToggleFlags.wenbenBean.a_text, FilterEditConfig.ToggleFlags.wenbenBean.r_text, FilterEditConfig.ToggleFlags.wenbenBean.g_text, FilterEditConfig.ToggleFlags.wenbenBean.b_text);
        hexInput.setText(com.cy.router.utils.CommonUtils.colorToHex(color));

        // The renderer is null while the dialog has no text, so only the shared style and the
        // controls change then.
        if (styleTab.dialog.renderer != null) {
            styleTab.dialog.renderer.textPaint.setColor(color);
        }
        // The listener may be unset; when it is set, it is called even with a null renderer.
        if (styleTab.dialog.listener != null) {
            styleTab.dialog.listener.onStickerChanged(styleTab.dialog.position, styleTab.dialog.renderer);
        }
    }
}
