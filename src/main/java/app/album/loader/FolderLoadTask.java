/*
 * Asks the repository's queryAudios for the media of one path on a pool thread and hands the
 * result to the TaggedHandler's onLoaded. This task does no filtering or sorting of its own, so
 * the contents and order are whatever queryAudios returns.
 */
package app.album.loader;

import android.content.Context;
import android.os.Handler;

import app.camera.callback.TaggedHandler;

import com.cy.router.utils.ThreadUtils;

import task.ContextTask;

import java.util.List;

/**
 * Queries the media of a path in the background and passes the list to the callback.
 */
public final class FolderLoadTask extends ContextTask {
    public final AlbumController repository;
    public final String path;
    public final TaggedHandler callback;

    public FolderLoadTask(AlbumController repository, Context context, String path, TaggedHandler callback) {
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
                AlbumController albumController = repository;
                Context context = FolderLoadTask.this.context;
                // The task's own context is passed through, not the repository's, so the query
                // runs against whatever context the task was built with.
                return albumController.queryAudios(context, FolderLoadTask.this.path);
            }

            @Override
            public final void deliver(Object data) {
                // deliver casts the result to List, so queryAudios must return a List here or the
                // cast throws.
                List list = (List) data;
                callback.onLoaded(list);
            }
        });
    }
}
