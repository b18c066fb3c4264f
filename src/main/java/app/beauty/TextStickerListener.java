/*
 * Applies the text dialog's results both to the editor's text list and to the sticker view, using
 * normalized 0–1 coordinates for the sticker centre. A position inside the text list's range edits
 * that sticker, and a null sticker there deletes it from both lists. Any other position with a
 * non-null sticker adds a new sticker at the bottom centre. Style changes move an existing sticker
 * by 0.05 of the view in the chosen direction.
 */
package app.beauty;

import androidx.annotation.Nullable;

import app.sticker.text.StickerTextRenderer;
import com.eltetia.library_picture_editor.dialog.DialogText;
import com.eltetia.library_picture_editor.sticker.WatermarkStickerView;

public final class TextStickerListener implements DialogText.OnStickerChangeListener {
    public final FilterPanelController editor;

    public TextStickerListener(FilterPanelController editor) {
        this.editor = editor;
    }

    @Override
    public final void onStickerChanged(int position, @Nullable StickerTextRenderer sticker) {
        // The range test uses the text list's size, which must match the number of stickers in the
        // sticker view.
        if (position >= 0 && position < editor.callbacks.stickers.size()) {
            if (sticker == null) {
                editor.callbacks.removeSticker(position);
                editor.stickerView.removeSticker(position);
                return;
            }
            editor.callbacks.updateSticker(position, sticker.text);
            float textHeight = sticker.getTextHeight();
            WatermarkStickerView view = editor.stickerView;
            // Text height as a fraction of the view height. Example: 60 px of text in a 600 px
            // view at scale 2 gives 0.1, a half height of 0.1, and centerY is capped at 0.9.
            float textHeightNorm = textHeight / (float) view.getHeight();
            float scale = sticker.scale;
            float halfHeight = textHeightNorm * scale * 0.5F;
            // Only the bottom edge is kept inside the view here, by capping centerY. The top is
            // not checked.
            sticker.setCenterY(Math.min(1F - halfHeight, sticker.centerY));
            view = editor.stickerView;
            view.stickers.set(position, sticker);
            view.invalidate();
        } else if (sticker != null) {
            editor.callbacks.addSticker(sticker.text);
            WatermarkStickerView stickerView = editor.stickerView;
            // A new sticker is centred horizontally and sits with its scaled bottom edge on the
            // view's bottom. Example: 30 px in 600 px at scale 1 gives a half height of 0.025, so
            // centerY is 0.975.
            sticker.setCenterX(0.5F);
            float textHeight1 = sticker.getTextHeight();
            WatermarkStickerView view = editor.stickerView;
            float textHeightNorm1 = textHeight1 * 1F / (float) view.getHeight();
            float scale1 = sticker.scale;
            float halfScaledHeight1 = textHeightNorm1 * scale1 * 0.5F;
            sticker.setCenterY(1F - halfScaledHeight1);
            stickerView.stickers.add(sticker);
            stickerView.invalidate();
        }
    }

    @Override
    public final void onStickerStyleChanged(int position, @Nullable StickerTextRenderer sticker, int directionBtnId) {
        // An out-of-range position does nothing for style changes; nothing is added.
        if (position >= 0 && position < editor.callbacks.stickers.size()) {
            if (sticker == null) {
                editor.callbacks.removeSticker(position);
                editor.stickerView.removeSticker(position);
                return;
            }
            editor.callbacks.updateSticker(position, sticker.text);
            // Ids 0 to 3 move the sticker left, right, up or down by 0.05 of the view, with no
            // bounds check. Any other id only updates the text.
            switch (directionBtnId) {
                case 0:
                    sticker.setCenterX(sticker.centerX - 0.05F);
                    break;
                case 1:
                    sticker.setCenterX(sticker.centerX + 0.05F);
                    break;
                case 2:
                    sticker.setCenterY(sticker.centerY - 0.05F);
                    break;
                case 3:
                    sticker.setCenterY(sticker.centerY + 0.05F);
                    break;
                default:
                    break;
            }
            WatermarkStickerView v = editor.stickerView;
            v.stickers.set(position, sticker);
            v.invalidate();
        }
    }
}
