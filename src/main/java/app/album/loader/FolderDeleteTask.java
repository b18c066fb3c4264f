/*
 * Runs the controller's static deleteFolder with this task's context and path on a pool thread.
 * Afterwards, deliver calls the callback's onDeleted. load always returns TRUE, so the callback
 * carries no success flag and fires whenever deleteFolder returns without throwing.
 */
package app.album.loader;

import android.content.Context;
import android.os.Handler;

import com.cy.router.utils.ThreadUtils;

import task.ContextTask;

/**
 * Runs the controller's folder operation in the background and notifies the callback when done.
 */
public final class FolderDeleteTask extends ContextTask {
    public final AlbumController repository;
    public final String path;
    public final FolderDeleteCallback callback;

    public FolderDeleteTask(AlbumController repository, Context context, String path, FolderDeleteCallback callback) {
        super(context);
        this.repository = repository;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        Handler handler = ThreadUtils.mainHandler;
        ThreadUtils.Holder.INSTANCE.execute(new ThreadUtils.Task() {
            @Override
            public final Object load() {
                Context context = FolderDeleteTask.this.context;
                // deleteFolder is static, so the repository field is not needed for this call.
                AlbumController.deleteFolder(context, path);
                return Boolean.TRUE;
            }

            @Override
            public final void deliver(Object data) {
                // The value is always TRUE and onDeleted takes no argument, so the cast only
                // confirms the type.
                Boolean bool = (Boolean) data;
                callback.onDeleted();
            }
        });
    }
}
