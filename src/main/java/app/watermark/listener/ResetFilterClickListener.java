/*
 * Opens a DialogResetFilter for the camera's filter-edit dialog and wires its callbacks back to
 * that dialog. Toggling an item goes to onFilterToggled and refreshes the tabs, and whether
 * toggling is allowed comes from the VIP check. Resetting an item restores that type's defaults,
 * then reapplies params and refreshes the tabs. The reset dialog takes the edit dialog's height.
 */
package app.watermark.listener;

import com.cy.module_camera.FilterApplier;
import android.view.View;

import com.cy.module_camera.Camera2Activity;
import com.cy.module_camera.dialog.DialogFilterEdit;
import com.eltetia.library_pay.VipUtils;
import com.eltetia.library_picture_editor.bean.FilterParamsBean;
import com.eltetia.library_picture_editor.bean.WatermarkTextBean;
import com.eltetia.library_picture_editor.dialog.DialogResetFilter;
import com.eltetia.library_picture_editor.sticker.WatermarkStickerView;

import click.ClickListenerBase;
import config.FilterEditConfig;

public final class ResetFilterClickListener extends ClickListenerBase {

    public final DialogFilterEdit filterDialog;
    public final Camera2Activity activity;
    public final WatermarkStickerView watermarkView;
    public final FilterApplier owner;

    public ResetFilterClickListener(DialogFilterEdit filterDialog, DialogFilterEdit tagDialog,
                                    Camera2Activity activity, WatermarkStickerView watermarkView, FilterApplier owner) {
        super(tagDialog);
        this.filterDialog = filterDialog;
        this.activity = activity;
        this.watermarkView = watermarkView;
        this.owner = owner;
    }

    @Override
    public final void onViewClick(View view) {
        // Params are read at click time, so the reset dialog sees the edit dialog's current
        // filterParams.
        FilterParamsBean filterParams = filterDialog.filterParams;
        (new DialogResetFilter(activity, filterParams, watermarkView, new DialogResetFilter.FilterActionListener() {
            @Override
            public final void onItemChecked(int type, boolean checked) {
                filterDialog.onFilterToggled(type, checked);
                filterDialog.refreshTabs();
            }

            @Override
            public final boolean canToggle() {
                // The VIP check runs on the owner's activity, not on this listener's activity
                // field.
                return VipUtils.requireVip(owner.activity);
            }

            @Override
            public final void onItemReset(int type) {
                DialogFilterEdit dialog = filterDialog;
                // Type 1 re-initialises the whole params bean, 2 and 8 drop only their own param,
                // and 7 resets watermark texts outside filterParams. Any other type changes
                // nothing but is still reapplied and refreshed.
                if (type == 1) {
                    dialog.filterParams.initDefaults(dialog.gson);
                } else if (type == 2) {
                    dialog.filterParams.removeParam(type);
                } else if (type == 7) {
                    // Restore the default watermark texts.
                    WatermarkStickerView stickerView = dialog.stickerView;
                    stickerView.appNameText = stickerView.getText_appName_default();
                    // TextEditFlags is the static watermark bean that CameraDismissListener saves
                    // to preferences on dismiss, so this reset persists too.
                    WatermarkTextBean watermarkText = FilterEditConfig.TextEditFlags;
                    watermarkText.text_product = stickerView.getText_product_default();
                    watermarkText.show_text = false;
                    stickerView.customText = "";
                    stickerView.invalidate();
                } else if (type == 8) {
                    dialog.filterParams.removeParam(type);
                }
                // Reset passes true to applyParams, unlike undo, redo and the on/off switch, which
                // pass false.
                dialog.applyParams(true);
                dialog.refreshTabs();
            }

            @Override
            public final int getHeight() {
                // Read on each call, so the value follows the edit dialog's current dialogHeight.
                return filterDialog.dialogHeight;
            }
        })).show();
    }
}
