/*
 * Forwards sticker actions from the watermark sticker view to the edit dialog, so its text list
 * and editor follow the stickers: a removal drops the matching entry, a copy appends the copied
 * text, and an edit opens the editor on that sticker.
 */
package app.watermark.listener;

import com.cy.module_camera.dialog.DialogFilterEdit;
import com.eltetia.library_picture_editor.sticker.StickerView;
import com.eltetia.library_picture_editor.sticker.WatermarkStickerView;

import app.sticker.text.StickerTextRenderer;

public final class WatermarkStickerListener implements StickerView.OnStickerActionListener {
    public final DialogFilterEdit dialog;
    public final WatermarkStickerView stickerView;

    public WatermarkStickerListener(DialogFilterEdit dialog, WatermarkStickerView stickerView) {
        this.dialog = dialog;
        this.stickerView = stickerView;
    }

    @Override
    public void onRemove(int index) {
        // The same index is used for the text list, which relies on both lists sharing one order,
        // as StickerDragCallback keeps them.
        dialog.stickerListener.remove(index);
    }

    /** A copy of the sticker was added at the end of the list: its text joins the text list. */
    @Override
    public void onCopy(int index) {
        StickerTextRenderer t_sticker = stickerView.getListSticker().get(index);
        dialog.stickerListener.add(t_sticker.text);
    }

    @Override
    public void onEdit(int index) {
        StickerTextRenderer t_sticker = stickerView.getListSticker().get(index);
        // Passes false with the existing index, unlike the add path, which passes true and the
        // sticker count.
        dialog.textDialog.showEditor(false, index, t_sticker);
    }
}
