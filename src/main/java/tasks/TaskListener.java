/*
 * Callback contract for observing a task: the lifecycle, progress, result and error callbacks each
 * receive an UndoRedoHelper, while onAttached and onDetached receive the ResultTask itself.
 */
package tasks;

import undo.UndoRedoHelper;
import tasks.ResultTask;

public interface TaskListener {
    void onStart(UndoRedoHelper undoRedoHelper);
    void onCancel(UndoRedoHelper undoRedoHelper);
    void onSuccess(UndoRedoHelper undoRedoHelper, Object result);
    void onUpdate(UndoRedoHelper undoRedoHelper, Object progress);
    void onError(UndoRedoHelper undoRedoHelper, Throwable throwable, boolean flag);
    void onFinish(UndoRedoHelper undoRedoHelper);
    void onAttached(ResultTask task);
    void onDetached(ResultTask task);
}
