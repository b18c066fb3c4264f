/*
 * Opens a DialogShuiyin for the current watermark view on click, using the edit dialog's context.
 */
package app.watermark.listener;

import android.view.View;

import com.cy.module_camera.dialog.FilterEditTabAdapter;
import com.eltetia.library_picture_editor.dialog.DialogShuiyin;

import click.ClickListenerBase;

public final class WatermarkDialogClickListener extends ClickListenerBase {
    public final FilterEditTabAdapter dialog;

    public WatermarkDialogClickListener(FilterEditTabAdapter dialog, FilterEditTabAdapter adapter) {
        super(adapter);
        this.dialog = dialog;
    }

    @Override
    public void onViewClick(View view) {
        // A new dialog is built on every click and given the watermark view itself, the same view
        // the other listeners update.
        new DialogShuiyin(dialog.editDialog.getContext(), dialog.watermarkView).show();
    }
}
