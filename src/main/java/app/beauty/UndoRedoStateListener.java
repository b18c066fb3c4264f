/*
 * Keeps the undo and redo icons in step with history on every change: light when the action is
 * available, gray when not, using the same tests UndoRedoClick applies.
 */
package app.beauty;

public final class UndoRedoStateListener implements UndoRedoHelper.HistoryListener {
    public final FilterPanelController controller;

    public UndoRedoStateListener(FilterPanelController busController) {
        this.controller = busController;
    }

    @Override
    public final void onChanged() {
        this.controller.undoButton.setImageResource(controller.history.canUndo() ? DrawableIds.chexiao_white_d9d9d9 : DrawableIds.chexiao_gray_959595);
        this.controller.redoButton.setImageResource(!controller.history.redoStack.isEmpty() ? DrawableIds.fanchexiao_white_d9d9d9 : DrawableIds.fanchexiao_gray_959595);
    }
}
