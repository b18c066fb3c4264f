/*
 * Reads the EditText on every change and ignores text that is not exactly eight characters or does
 * not parse as a color. Otherwise it writes the four channels, as fractions of 255, into the
 * shared shadow style in FilterEditConfig before moving the sliders.
 */
package com.eltetia.library_picture_editor.dialog;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.cy.seekbarniubility.SeekBarGradient;

import config.FilterEditConfig;

/**
 * Applies a typed eight-digit AARRGGBB shadow color to the text sticker's style and moves the
 * channel sliders (red, green, blue, alpha) to match.
 */
public final class AppNameSwitchListener implements TextWatcher {
    public final EditText hexInput;
    public final SeekBarGradient[] sliders;

    public AppNameSwitchListener(EditText hexInput, SeekBarGradient[] sliders) {
        this.hexInput = hexInput;
        this.sliders = sliders;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String hex = hexInput.getText().toString().trim();
        // Six-digit colors are rejected here too, so an accepted value always carries its alpha
        // channel.
        if (TextUtils.isEmpty(hex) || hex.length() != 8) {
            return;
        }
        int color;
        try {
            color = Color.parseColor("#" + hex);
        } catch (IllegalArgumentException e) {
            return;
        }
        // Each channel in 0..255 becomes a value in 0..1: for example, hex 80 is 128 and is stored
        // as about 0.502.
        FilterEditConfig.ToggleFlags.shadowBean.a_shadow = Color.alpha(color) / 255.0f;
        FilterEditConfig.ToggleFlags.shadowBean.r_shadow = Color.red(color) / 255.0f;
        FilterEditConfig.ToggleFlags.shadowBean.g_shadow = Color.green(color) / 255.0f;
        FilterEditConfig.ToggleFlags.shadowBean.b_shadow = Color.blue(color) / 255.0f;
        float[] values = {FilterEditConfig.ToggleFlags.shadowBean.r_shadow, FilterEditConfig.ToggleFlags.shadowBean.g_shadow,
                FilterEditConfig.ToggleFlags.shadowBean.b_shadow, FilterEditConfig.ToggleFlags.shadowBean.a_shadow};
        // At most four sliders are moved, and only as many as were passed. A value of 0.502 times
        // 100 is cut to 50.
        for (int i = 0; i < sliders.length && i < values.length; i++) {
            sliders[i].setProgress((int) (values[i] * 100));
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
