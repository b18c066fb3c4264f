package dialoglistener;

import androidx.annotation.NonNull;

import app.filesync.IdRes;
import app.filesync.LayoutRes2;

import com.cy.router.dialog.DialogColorSelect;
import com.eltetia.library_picture_editor.wallpaper.WallpaperPreviewHolder;

import java.util.List;

import com.cy.rvadapterniubility.adapter.SimpleAdapter;
import com.cy.rvadapterniubility.adapter.BaseViewHolder;

/**
 * RecyclerView adapter that lists colors as Integer items for a color-select dialog. Each row
 * paints a view with its color. A tap dismisses the dialog and applies the color to the dialog's
 * wallpaper preview, if there is one.
 */
public final class ColorListAdapter extends SimpleAdapter {

    public final DialogColorSelect dialog;

    public ColorListAdapter(DialogColorSelect colorSelectDialog) {
        super();
        this.dialog = colorSelectDialog;
    }

    /**
     * Does not notify the adapter, so after adding colors the caller must refresh the list for
     * them to appear; clearColors notifies on its own.
     */
    public final void addColor(int color) {
        dataList.add(color);
    }

    public final void clearColors() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public final void bindDataToView(BaseViewHolder holder, int i, Object obj, @NonNull List list) {
        Integer num = (Integer) obj;
        // The Integer is unboxed as an ARGB color for setBackgroundColor.
        holder.getView(IdRes.view).setBackgroundColor(num);
    }

    @Override
    public final int getItemLayoutId(int i, Object obj) {
        Integer num = (Integer) obj;
        // Every item uses the same layout, whatever its position or value.
        return LayoutRes2.item_dialog_color_list;
    }

    @Override
    public final void onItemClick(BaseViewHolder holder, int i, Object obj) {
        Integer num = (Integer) obj;
        DialogColorSelect dialogColorSelect = this.dialog;
        // The dialog is dismissed before the color is applied. If previewHolder is null, a tap
        // only closes the dialog.
        dialogColorSelect.dismiss();
        WallpaperPreviewHolder wallpaperPreviewHolder = dialogColorSelect.previewHolder;
        if (wallpaperPreviewHolder != null) {
            int intValue = num;
            wallpaperPreviewHolder.view.setBackgroundColor(intValue);
        }
    }
}
