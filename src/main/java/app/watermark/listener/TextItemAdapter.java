/*
 * Plain list of added text strings: every row uses the item_dialog_text_added layout and shows its
 * string in the tv view, and clicks do nothing.
 */
package app.watermark.listener;

import androidx.annotation.NonNull;

import com.cy.rvadapterniubility.adapter.BaseViewHolder;
import com.cy.rvadapterniubility.adapter.SimpleAdapter;
import app.beauty.LayoutIds;
import com.cy.module_camera.IdResources;

import java.util.List;

public final class TextItemAdapter extends SimpleAdapter<String> {
    @Override
    public final int getItemLayoutId(int position, String item) {
        return LayoutIds.item_dialog_text_added;
    }

    @Override
    public final void onItemClick(BaseViewHolder holder, int position, String item) {
    }

    /**
     * Payloads are ignored, so every bind sets the full text.
     */
    @Override
    public final void bindDataToView(BaseViewHolder holder, int position, String item, List<Object> payloads) {

        String text = item;

        holder.setText(IdResources.tv, text);

    }
}
