/*
 * Parses an eight-digit hex color typed into an EditText, stores its channels as fractions in the
 * shared wenbenBean text style, and moves the color sliders to match. Color.parseColor reads "#"
 * plus eight digits as AARRGGBB. For example, "80FF0000" gives alpha 128/255 ≈ 0.502, so the alpha
 * slider goes to (int) 50.2 = 50, while red becomes 1.0, so its slider goes to 100. The text is
 * read from hexInput rather than from the callback's CharSequence.
 */
package com.eltetia.library_picture_editor.dialog;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.cy.seekbarniubility.SeekBarGradient;

import config.FilterEditConfig;

public final class HexColorTextWatcher implements TextWatcher {
    public final EditText hexInput;

    public final SeekBarGradient[] sliders;

    public HexColorTextWatcher(EditText hexInput, SeekBarGradient[] sliders) {
        this.hexInput = hexInput;
        this.sliders = sliders;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String hex = hexInput.getText().toString().trim();
        if (!TextUtils.isEmpty(hex)) {
            // Only an exact length of eight after trimming is handled, so partial input such as
            // six digits leaves the style and sliders unchanged.
            if (hex.length() == 8) {
                int color;
                // Text that is not valid hex returns before any channel is written, so the shared
                // style is never half-updated.
                try {
                    color = Color.parseColor("#" + hex);
                } catch (IllegalArgumentException e) {
                    return;
                }
                // Each channel is divided by 255, which maps the 0..255 byte onto the 0..1 range
                // that the sliders scale by 100.
                FilterEditConfig.ToggleFlags.wenbenBean.a_text = Color.alpha(color) / 255.0f;
                FilterEditConfig.ToggleFlags.wenbenBean.r_text = Color.red(color) / 255.0f;
                FilterEditConfig.ToggleFlags.wenbenBean.g_text = Color.green(color) / 255.0f;
                FilterEditConfig.ToggleFlags.wenbenBean.b_text = Color.blue(color) / 255.0f;

                // Slider index selects the channel: 0 red, 1 green, 2 blue, 3 alpha; any slider
                // past index 3 is reset to 0.
                for (int i = 0; i < sliders.length; i++) {
                    switch (i) {
                        case 0:
                            sliders[i].setProgress((int) (FilterEditConfig.ToggleFlags.wenbenBean.r_text * 100));
                            break;

                        case 1:
                            sliders[i].setProgress((int) (FilterEditConfig.ToggleFlags.wenbenBean.g_text * 100));
                            break;

                        case 2:
                            sliders[i].setProgress((int) (FilterEditConfig.ToggleFlags.wenbenBean.b_text * 100));
                            break;

                        case 3:
                            sliders[i].setProgress((int) (FilterEditConfig.ToggleFlags.wenbenBean.a_text * 100));
                            break;

                        default:
                            sliders[i].setProgress(0);
                            break;
                    }
                }
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
