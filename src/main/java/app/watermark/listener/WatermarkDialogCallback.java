/*
 * Applies text edits from DialogText to both the edit dialog's text list and the watermark sticker
 * view, keeping the two lists index-aligned. An index inside the list means an existing text: null
 * removes it from both lists, and anything else replaces the entry at that index. Any other index
 * with a non-null sticker appends a new text. Style changes nudge an existing sticker in one of
 * four directions.
 */
package app.watermark.listener;

import androidx.annotation.Nullable;

import app.sticker.text.StickerTextRenderer;
import com.cy.module_camera.dialog.DialogFilterEdit;
import com.eltetia.library_picture_editor.dialog.DialogText;
import com.eltetia.library_picture_editor.sticker.WatermarkStickerView;

public final class WatermarkDialogCallback implements DialogText.OnStickerChangeListener {
    public final DialogFilterEdit dialog;
    public final WatermarkStickerView watermarkView;

    public WatermarkDialogCallback(DialogFilterEdit dialog, WatermarkStickerView watermarkView) {
        this.dialog = dialog;
        this.watermarkView = watermarkView;
    }

    @Override
    public final void onStickerChanged(int index, @Nullable StickerTextRenderer sticker) {
        DialogFilterEdit dialog = this.dialog;
        WatermarkStickerView stickerView = this.watermarkView;
        // The range is checked against the dialog's list only, relying on it matching
        // stickerView.stickers in size. Any index outside it, such as -1, counts as a new text.
        if (index >= 0 && index < dialog.stickerListener.dataList.size()) {
            // Existing text: a null result removes it, otherwise it is updated in place.
            if (sticker == null) {
                // The entry is removed from both lists so later indexes still line up.
                dialog.stickerListener.remove(index);
                stickerView.removeSticker(index);
                return;
            }
            dialog.stickerListener.set(index, sticker.text);
            // Caps centerY so the bottom stays inside the view. With height 1000, text height 40
            // and scale 1, centerY is at most 0.98.
            sticker.setCenterY(Math.min(1.0F - sticker.getTextHeight() * 1.0F / stickerView.getHeight() * sticker.scale * 0.5F, sticker.centerY));
            stickerView.stickers.set(index, sticker);
            stickerView.invalidate();
            return;
        }
        // A null sticker with an out-of-range index does nothing.
        if (sticker != null) {
            dialog.stickerListener.add(sticker.text);
            // A new text is centred horizontally with its bottom on the bottom edge. With view
            // height 800, text height 40 and scale 2, centerY is 1 - 0.05 * 2 * 0.5 = 0.95.
            sticker.setCenterX(0.5F);
            sticker.setCenterY(1.0F - sticker.getTextHeight() * 1.0F / stickerView.getHeight() * sticker.scale * 0.5F);
            stickerView.stickers.add(sticker);
            stickerView.invalidate();
        }
    }

    @Override
    public final void onStickerStyleChanged(int index, @Nullable StickerTextRenderer sticker, int direction) {
        DialogFilterEdit dialog = this.dialog;
        WatermarkStickerView stickerView = this.watermarkView;

        // Out-of-range indexes are ignored here, and nothing is added.
        if (index >= 0 && index < dialog.stickerListener.dataList.size()) {
            if (sticker == null) {
                dialog.stickerListener.remove(index);
                stickerView.removeSticker(index);
            } else {

                dialog.stickerListener.set(index, sticker.text);
                // Move by 5% of the view size, clamped to the view bounds.
                switch (direction) {
                    // Direction 0 moves left, 1 right, 2 up and 3 down, and any other value leaves
                    // the position unchanged but still stores and redraws. For example, centerX
                    // 0.03 moved left becomes 0, not -0.02.
                    case 0:
                        sticker.setCenterX(Math.max(0.0F, sticker.centerX - 0.05F));
                        break;
                    case 1:
                        sticker.setCenterX(Math.min(1.0F, sticker.centerX + 0.05F));
                        break;
                    case 2:
                        sticker.setCenterY(Math.max(0.0F, sticker.centerY - 0.05F));
                        break;
                    case 3:
                        // Unlike onStickerChanged, the downward move clamps at 1.0 without
                        // allowing for the text height.
                        sticker.setCenterY(Math.min(1.0F, sticker.centerY + 0.05F));
                }

                stickerView.stickers.set(index, sticker);
                stickerView.invalidate();
            }
        }
    }
}
