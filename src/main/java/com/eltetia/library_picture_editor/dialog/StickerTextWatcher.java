/*
 * On every edit, it marks a template search as pending, then creates or updates the dialog's
 * StickerTextRenderer. The renderer is built from the trimmed text and the shared placeBean,
 * wenbenBean, shadowBean and pathFont settings. When the trimmed text is empty, the renderer is
 * dropped, and the change listener is told about a null renderer for the dialog's position.
 */
package com.eltetia.library_picture_editor.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.activity.ComponentActivity;

import config.FilterEditConfig;
import app.sticker.text.StickerTextRenderer;

/**
 * Rebuilds the text sticker on every edit, using the shared style in FilterEditConfig.ToggleFlags.
 */
public final class StickerTextWatcher implements TextWatcher {
    /**
     * Owns the renderer, the edit field, the position and the searchPending flag that this watcher
     * reads and writes.
     */
    public final DialogText dialogText;

    public final ComponentActivity activity;

    /**
     * Receives the dialog's position and the current renderer after every edit, including null
     * when the text is empty.
     */
    public final DialogText.OnStickerChangeListener callback;

    public StickerTextWatcher(DialogText dialogText, ComponentActivity activity, DialogText.OnStickerChangeListener callback) {
        this.dialogText = dialogText;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The flag is raised before anything else, so the search thread runs a pass even when the
        // text becomes empty.
        dialogText.searchPending = true;
        String text = dialogText.editText.getText().toString().trim();
        // Whitespace-only input counts as empty because the text is trimmed first.
        if (TextUtils.isEmpty(text)) {
            dialogText.renderer = null;
        } else {
            // The renderer is created only once and then reused, which is why the text is assigned
            // again on the next line for later edits.
            if (dialogText.renderer == null) {
                dialogText.renderer = new StickerTextRenderer(activity, text);
            }
            dialogText.renderer.text = text;
            dialogText.updateTypeface();
            dialogText.renderer.setFont(FilterEditConfig.ToggleFlags.placeBean.typeface_style, FilterEditConfig.ToggleFlags.pathFont);
            // The four channel fractions in wenbenBean are combined into one ARGB int by
            // CommonUtils.argb.
            dialogText.renderer.textPaint.setColor(com.cy.router.utils.CommonUtils.argb(FilterEditConfig.ToggleFlags.wenbenBean.a_text, FilterEditConfig.ToggleFlags.wenbenBean.r_text, FilterEditConfig.ToggleFlags.wenbenBean.g_text, FilterEditConfig.ToggleFlags.wenbenBean.b_text));
            dialogText.renderer.verticalText = FilterEditConfig.ToggleFlags.placeBean.vertical;
            dialogText.renderer.textPaint.setTextAlign(FilterEditConfig.ToggleFlags.placeBean.align);
            dialogText.renderer.textPaint.setLetterSpacing(FilterEditConfig.ToggleFlags.placeBean.letterSpace);
            dialogText.renderer.lineSpacing = FilterEditConfig.ToggleFlags.placeBean.lineSpace;
            // The shadow color is built the same way, but from the shadow bean's own four
            // channels, not from the text color.
            dialogText.renderer.setShadow(FilterEditConfig.ToggleFlags.shadowBean.radius, FilterEditConfig.ToggleFlags.shadowBean.dx, FilterEditConfig.ToggleFlags.shadowBean.dy, com.cy.router.utils.CommonUtils.argb(FilterEditConfig.ToggleFlags.shadowBean.a_shadow, FilterEditConfig.ToggleFlags.shadowBean.r_shadow, FilterEditConfig.ToggleFlags.shadowBean.g_shadow, FilterEditConfig.ToggleFlags.shadowBean.b_shadow));
            dialogText.renderer.setBlurRadius(FilterEditConfig.ToggleFlags.shadowBean.radius_light);
        }
        // This call sits outside both branches, so the listener hears about every edit, whether
        // the renderer is set or null.
        callback.onStickerChanged(dialogText.position, dialogText.renderer);
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
