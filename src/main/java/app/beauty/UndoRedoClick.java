/*
 * Undo when type is 0 and redo for any other value. Each branch first checks that history has a
 * step, then replaces controller.params, refreshes the tabs so the page switches show the restored
 * state, and pushes the params with updateParams(false).
 */
package app.beauty;

import android.view.View;

import click.ClickListenerBase;

public final class UndoRedoClick extends ClickListenerBase {
    public final int type;
    public final FilterPanelController controller;

    public UndoRedoClick(FilterPanelController controller, FilterPanelController host, int type) {
        super(host);
        this.type = type;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                if (controller.history.canUndo()) {
                    controller.params = controller.history.undo();
                    controller.refreshTabs();
                    controller.updateParams(false);
                }
                break;
            default:
                // Redo is treated as available exactly when redoStack is non-empty, the same test
                // UndoRedoStateListener uses to light the redo icon.
                if (!controller.history.redoStack.isEmpty()) {
                    controller.params = controller.history.redo();
                    controller.refreshTabs();
                    controller.updateParams(false);
                }
                break;
        }
    }
}
