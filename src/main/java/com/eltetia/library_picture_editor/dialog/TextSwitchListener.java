/*
 * Reacts to a font download started from one row of the font list. Progress goes to the row's bar,
 * and a failure restores the download icon. A finished file becomes the text sticker's font only
 * when the row is still selected and its font page is the one showing. On that path the category,
 * URL and file path are stored in the shared text-sticker settings before the renderer and dialog
 * are updated and the listener is told.
 */
package com.eltetia.library_picture_editor.dialog;

import android.view.View;
import com.cy.androidview.progress.VCutProgressView;
import com.eltetia.library_picture_editor.bean.FontListBean;

import java.io.File;

import com.cy.rvadapterniubility.adapter.BaseViewHolder;
import app.beauty.ViewIds;
import app.filesync.FileCacheUtils;
import config.FilterEditConfig;

/**
 * Handles the font download for one row of TextFontAdapter. When the row is still the selected
 * one on the current font page, the font becomes the text sticker's font.
 */
public final class TextSwitchListener extends FileCacheUtils.DownloadCallback {
    public final TextFontAdapter owner;
    public final VCutProgressView progress;
    public final BaseViewHolder holder;
    public final int position;
    public final FontListBean.DataBean fontItem;

    public TextSwitchListener(TextFontAdapter owner, VCutProgressView progress, BaseViewHolder holder, int position, FontListBean.DataBean fontItem) {
        this.owner = owner;
        this.progress = progress;
        this.holder = holder;
        this.position = position;
        this.fontItem = fontItem;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onProgress(int percent, float fraction) {
        progress.setVisibility(View.VISIBLE);
        // fraction is read as 0..1, so 0.42 shows 42; the percent argument is not used.
        progress.setProgress((int) (fraction * 100.0F));
    }

    @Override
    public final void onSuccess(File file) {
        // Hidden after every finished download, whether or not the row is still selected.
        holder.setGone(ViewIds.iv_download);
        // If another row was picked while this file loaded, only the bar is hidden and the font is
        // not applied.
        if (position != owner.selectedPosition) {
            progress.setVisibility(View.GONE);
            return;
        }
        progress.setVisibility(View.VISIBLE);
        progress.setProgress(100);
        // owner.position is this adapter's font page. If that page is not the one showing, the row
        // keeps a full bar but the sticker's font stays unchanged.
        if (owner.position == owner.owner.viewPager.getCurrentItem()) {
            DialogText dialog = owner.owner.dialog;
            FilterEditConfig.ToggleFlags.font_category = owner.tabBean.getName();
            FilterEditConfig.ToggleFlags.font_url = fontItem.getFont().getUrl();
            FilterEditConfig.ToggleFlags.pathFont = file.getAbsolutePath();
            if (dialog.renderer != null) {
                dialog.renderer.setFont(FilterEditConfig.ToggleFlags.placeBean.typeface_style, file.getAbsolutePath());
            }
            dialog.updateTypeface();
            if (dialog.listener != null) {
                dialog.listener.onStickerChanged(dialog.position, dialog.renderer);
            }
        }
    }

    @Override
    public final void onError(String message) {
        holder.setVisible(ViewIds.iv_download);
        progress.setProgress(0);
        progress.setVisibility(View.GONE);
    }
}
