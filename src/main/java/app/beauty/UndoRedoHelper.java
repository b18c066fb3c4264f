/*
 * Keeps an undo and redo history of filter params as Gson JSON snapshots in two stacks. The top of
 * undoStack is the current state and its bottom is the initial state, which cannot be undone. Undo
 * moves the top snapshot to redoStack, redo moves it back, and any new push clears redoStack.
 * Every call that changes the stacks notifies the listener.
 */
package app.beauty;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.eltetia.library_picture_editor.bean.FilterParamsBean;

import java.util.Stack;

public final class UndoRedoHelper {

    public interface HistoryListener {
        void onChanged();
    }

    public final Stack<String> undoStack = new Stack<>();
    public final Stack<String> redoStack = new Stack<>();
    public final Gson gson = new Gson();
    public final HistoryListener listener;

    public UndoRedoHelper(FilterParamsBean initialParams, HistoryListener listener) {
        this.listener = listener;
        // Starting with the initial snapshot keeps undoStack non-empty, because undo never pops
        // the last entry and bind pushes again right after clearing.
        this.undoStack.push(gson.toJson(initialParams));
    }

    /** Makes params the initial state: both stacks are cleared, so there is nothing to undo or redo. */
    public final void bind(FilterParamsBean params) {
        undoStack.clear();
        redoStack.clear();
        undoStack.push(gson.toJson(params));
        listener.onChanged();
    }

    /**
     * 栈里只有初始状态一个元素时不可撤销
     */
    public final boolean canUndo() {
        return undoStack.size() > 1;
    }

    @NonNull
    public final FilterParamsBean current() {
        FilterParamsBean bean = null;
        if (!undoStack.isEmpty()) {
            String jsonStr = undoStack.peek();
            bean = gson.fromJson(jsonStr, FilterParamsBean.class);
        }
        // Falls back to a new empty bean when the stack is empty or the JSON parses to null.
        return bean == null ? new FilterParamsBean() : bean;
    }

    /**
     * 恢复到下一个 redo 状态
     */
    @Nullable
    public final FilterParamsBean redo() {
        if (redoStack.isEmpty()) {
            return null;
        }
        String jsonStr = "";
        if (!redoStack.isEmpty()) {
            jsonStr = redoStack.pop();
            // The restored snapshot goes back onto undoStack, so it becomes the current state that
            // is returned.
            undoStack.push(jsonStr);
        }
        listener.onChanged();
        return gson.fromJson(jsonStr, FilterParamsBean.class);
    }

    /**
     * 恢复到上一个 undo 状态
     */
    @Nullable
    public final FilterParamsBean undo() {
        if (!canUndo()) {
            return null;
        }
        if (!undoStack.isEmpty()) {
            redoStack.push(undoStack.pop());
        }
        listener.onChanged();
        // Returns the new top, which is the previous state. Example: with undo [A, B, C], undo
        // leaves undo [A, B] and redo [C] and returns B, and redo then returns C.
        String jsonStr = undoStack.peek();
        return gson.fromJson(jsonStr, FilterParamsBean.class);
    }

    /**
     * 将当前参数快照压入 undo 栈（内容无变化时跳过）
     */
    public final void push(FilterParamsBean params) {
        String newJson = gson.toJson(params);
        // A snapshot identical to the current one is dropped, so pushing unchanged params neither
        // grows the history nor clears redo.
        if (!undoStack.isEmpty() && newJson.equals(undoStack.peek())) {
            return;
        }
        undoStack.push(newJson);
        // A new edit after one or more undos discards the states that could have been redone.
        redoStack.clear();
        listener.onChanged();
    }
}
