/*
 * A ContextTask whose execute() hands the delete to the shared ThreadUtils pool. The background
 * step calls the static AlbumController.deleteFile with the task's context and path, and the post
 * step then calls the callback.
 */
package controller;

import android.content.Context;

import com.cy.router.utils.ThreadUtils;

import app.album.loader.AlbumController;
import app.album.loader.FolderDeleteCallback;
import task.ContextTask;

/** Deletes one file and its media store row off the main thread, then tells the callback. */
public final class DeleteTask extends ContextTask {
    public final AlbumController controller;
    public final String path;
    public final FolderDeleteCallback callback;

    public DeleteTask(AlbumController controller, Context context, String path, FolderDeleteCallback callback) {
        super(context);
        this.controller = controller;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void execute() {
        ThreadUtils.Holder.INSTANCE.execute(new ThreadUtils.Task<Boolean>() {
            @Override
            public Boolean doInBackground() {
                return AlbumController.deleteFile(context, path);
            }

            @Override
            public void onPostExecute(Boolean deleted) {
                // This runs whether deleteFile returned true or false, so the callback gets no
                // result to check.
                callback.onDeleted();
            }
        });
    }
}
