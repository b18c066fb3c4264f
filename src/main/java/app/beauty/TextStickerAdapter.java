/*
 * Lists the texts of the stickers on the picture. Its add, update and remove calls keep the rows
 * in step with sticker changes by position. Clicking a row opens the editor's text dialog on the
 * sticker at the same index in the sticker view, so row order must match the sticker view's list.
 */
package app.beauty;

import androidx.annotation.NonNull;

import com.cy.rvadapterniubility.adapter.SimpleAdapter;
import com.cy.rvadapterniubility.adapter.BaseViewHolder;
import app.sticker.text.StickerTextRenderer;

import java.util.List;

public final class TextStickerAdapter extends SimpleAdapter<String> {
    public final FilterPanelController editor;

    public TextStickerAdapter(FilterPanelController editorV2) {
        this.editor = editorV2;
    }

    /** The texts of the stickers on the picture, one row each, in the sticker view's order. */
    public final List<String> stickers = dataList;

    public final void addSticker(String text) {
        add(text);
    }

    public final void updateSticker(int position, String text) {
        set(position, text);
    }

    public final void removeSticker(int position) {
        remove(position);
    }

    @Override
    public final int getItemLayoutId(int position, String item) {
        return LayoutIds.item_dialog_text_added;
    }

    @Override
    public final void bindDataToView(BaseViewHolder holder, int position, String item, @NonNull List payloads) {
        holder.setText(ViewIds.tv, item);
    }

    @Override
    public final void onItemClick(BaseViewHolder holder, int position, String item) {
        // The row position is used directly as the index into the sticker view's list.
        this.editor.textDialog.showEditor(
                false,
                position,
                this.editor.stickerView.getListSticker().get(position)
        );
    }
}
