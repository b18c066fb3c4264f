/*
 * Keeps the filter dialog's undo and redo icons in step with its parameter history. On each
 * history change, each button gets a white icon when that step is possible and a gray one
 * otherwise.
 */
package app.watermark.listener;

import com.cy.module_camera.dialog.DialogFilterEdit;

import app.beauty.DrawableIds;
import app.beauty.UndoRedoHelper;

public final class FilterButtonStateUpdater implements UndoRedoHelper.HistoryListener {
    public final DialogFilterEdit dialog;

    public FilterButtonStateUpdater(DialogFilterEdit dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged() {
        int tmp = dialog.paramsHelper.canUndo() ? DrawableIds.chexiao_white_d9d9d9 : DrawableIds.chexiao_gray_959595;

        dialog.undoButton.setImageResource(tmp);
        // Redo availability is read straight from the redo stack.
        tmp = !dialog.paramsHelper.redoStack.isEmpty() ? DrawableIds.fanchexiao_white_d9d9d9 : DrawableIds.fanchexiao_gray_959595;
        dialog.redoButton.setImageResource(tmp);
    }
}
