/*
 * Renders a selectable list of option strings, each row showing its text beside a selected or
 * unselected radio image.
 */
package listener;

import androidx.annotation.NonNull;

import adapter.SelectableAdapter;

import app.res.DrawableRes2;
import com.cy.rvadapterniubility.adapter.BaseViewHolder;
import app.res.IdRes;
import app.res.LayoutRes2;

import java.util.List;

public final class OptionListAdapter extends SelectableAdapter<String> {

    /**
     * Every row uses the same item_format layout whatever its index or text.
     */
    @Override
    public final int getItemLayoutId(int index, String item) {
        return LayoutRes2.item_format;
    }

    /**
     * A click adds no behaviour here; any selection handling is left to SelectableAdapter, which
     * passes the state into bindItem as isSelected.
     */
    @Override
    public final void onItemClick(int index, String item) {
        // no-op
    }

    @Override
    public final void bindItem(BaseViewHolder viewHolder, int index,
                               String item, boolean isSelected,
                               @NonNull List payloads) {
        viewHolder.setText(IdRes.tv, item);

        // Both branches set the image, so a recycled row never keeps the previous item's selected
        // icon.
        if (isSelected) {
            viewHolder.setImageResource(IdRes.iv,
                    DrawableRes2.rb_selected_green);
        } else {
            viewHolder.setImageResource(IdRes.iv,
                    DrawableRes2.rb_normal_white);
        }
    }
}
