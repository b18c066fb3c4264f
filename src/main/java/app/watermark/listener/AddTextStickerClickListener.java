/*
 * Opens the text editor with a new text sticker when the bound view is clicked. The adapter goes
 * to the ClickListenerBase constructor, while the dialog reference supplies the context, the
 * editor and the sticker list.
 */
package app.watermark.listener;

import android.view.View;

import com.cy.module_camera.StringResources;
import com.cy.module_camera.dialog.FilterEditTabAdapter;

import click.ClickListenerBase;
import app.sticker.text.StickerTextRenderer;

public final class AddTextStickerClickListener extends ClickListenerBase {
    public final FilterEditTabAdapter dialog;

    public AddTextStickerClickListener(FilterEditTabAdapter dialog, FilterEditTabAdapter adapter) {
        super(adapter);
        this.dialog = dialog;
    }

    @Override
    public void onViewClick(View view) {
        // The new sticker starts with the localized placeholder string from the app resources as
        // its text.
        StickerTextRenderer t_sticker = new StickerTextRenderer(
                dialog.editDialog.getContext(),
                dialog.editDialog.getContext().getResources().getString(StringResources.shuru_wenzi));
        // Passes true and the current sticker count, which is the index just past the last
        // sticker, while onEdit in WatermarkStickerListener calls the same editor with false and
        // an existing index.
        dialog.editDialog.textDialog.showEditor(true,dialog.watermarkView.getListSticker().size(),t_sticker);
    }
}
