/*
 * Opens the reset dialog over the current params and sticker view and routes the dialog's
 * callbacks back to the controller. Checking an item toggles that category and refreshes the tabs,
 * and resetting an item calls resetCategory. Toggling is allowed only when VipUtils.requireVip
 * returns true for the edit listener's activity. The first controller does all of this work, and
 * the second is only handed to the base class.
 */
package app.beauty;

import android.view.View;

import click.ClickListenerBase;

import com.eltetia.library_pay.VipUtils;
import com.eltetia.library_picture_editor.PictureEditMainActivity;
import com.eltetia.library_picture_editor.PresenterCallback;
import com.eltetia.library_picture_editor.dialog.DialogResetFilter;

public final class ResetFilterClick extends ClickListenerBase {
    public final FilterPanelController controller;
    public final PictureEditMainActivity activity;
    public final PresenterCallback editListener;

    public ResetFilterClick(FilterPanelController busController,
                     FilterPanelController busController2,
                     PictureEditMainActivity activity,
                     PresenterCallback editListener) {
        super(busController2);
        this.controller = busController;
        this.activity = activity;
        this.editListener = editListener;
    }

    @Override
    public final void onClick(View view) {
        DialogResetFilter dialog = new DialogResetFilter(activity, controller.params, controller.stickerView, new DialogResetFilter.FilterActionListener() {
            @Override
            public final void onItemChecked(int type, boolean oldValue) {
                controller.toggleItem(type, oldValue);
                // The tabs are refreshed after the toggle so that the page switches show the
                // category's new state.
                controller.refreshTabs();
            }

            @Override
            public final void onItemReset(int type) {
                FilterPanelController.resetCategory(controller, type);
            }

            @Override
            public final boolean canToggle() {
                return VipUtils.requireVip(editListener.activity);
            }

            @Override
            public final int getHeight() {
                // The height is read each time the dialog asks, so it follows the menu's laid-out
                // size; before layout, getHeight returns 0.
                return activity.findViewById(ViewIds.layout_menu).getHeight();
            }
        });
        dialog.show();
    }
}
