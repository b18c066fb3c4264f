/*
 * Forwards sticker view actions to the editor. Remove deletes that row from the text list, copy
 * adds a row carrying the text of the sticker at that position, and edit opens the text dialog on
 * that sticker.
 */
package app.beauty;

import app.sticker.text.StickerTextRenderer;
import com.eltetia.library_picture_editor.sticker.StickerView;

public final class StickerActionListener implements StickerView.OnStickerActionListener {
    public final FilterPanelController editor;

    public StickerActionListener(FilterPanelController editorV2) {
        this.editor = editorV2;
    }

    @Override
    public final void onRemove(int position) {
        this.editor.callbacks.removeSticker(position);
    }

    @Override
    public final void onCopy(int position) {
        // The text is read from the sticker view's list at the same index, so it relies on that
        // list and the text list staying in the same order.
        this.editor.callbacks.addSticker(
                this.editor.stickerView.getListSticker().get(position).text
        );
    }

    @Override
    public final void onEdit(int position) {
        this.editor.textDialog.showEditor(
                false,
                position,
                this.editor.stickerView.getListSticker().get(position)
        );
    }
}
