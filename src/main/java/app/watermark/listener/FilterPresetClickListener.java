/*
 * Undo and redo click handler for the filter-edit dialog: mode 0 redoes and any other mode undoes.
 * When the step is possible, the dialog's filterParams is replaced by the history entry, the tabs
 * are refreshed and the params are reapplied. When it is not possible, the click does nothing.
 */
package app.watermark.listener;

import android.view.View;

import com.cy.module_camera.dialog.DialogFilterEdit;

import click.ClickListenerBase;

public final class FilterPresetClickListener extends ClickListenerBase {

    public final int mode;
    public final DialogFilterEdit dialog;

    public FilterPresetClickListener(DialogFilterEdit dialog, DialogFilterEdit tagDialog, int mode) {
        super(tagDialog);
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onViewClick(View view) {
        switch (this.mode) {
            case 0:
                // Redo
                if (!dialog.paramsHelper.redoStack.isEmpty()) {
                    dialog.filterParams = dialog.paramsHelper.redo();
                    dialog.refreshTabs();
                    // Both branches call applyParams(false); the reset path in
                    // ResetFilterClickListener passes true.
                    dialog.applyParams(false);
                }
                break;
            default:
                // Undo
                if (dialog.paramsHelper.canUndo()) {
                    dialog.filterParams = dialog.paramsHelper.undo();
                    dialog.refreshTabs();
                    dialog.applyParams(false);
                }
        }
    }
}
