/*
 * Runs AlbumController.queryMediaFolders on the shared ThreadUtils executor and passes the
 * resulting folder list to a FileListCallback; nothing runs until execute is called, and each call
 * starts a new query.
 */
package app.album.loader;

import android.content.Context;

import com.cy.router.utils.ThreadUtils;

import java.util.List;

import bean.MediaFolder;
import task.ContextTask;

/** The picker's folder list, loaded off the main thread. */
public final class AlbumLoadTask extends ContextTask {
    public final AlbumController controller;
    public final FileListCallback<MediaFolder> callback;

    public AlbumLoadTask(AlbumController controller, Context context, FileListCallback<MediaFolder> callback) {
        super(context);
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void execute() {
        ThreadUtils.Holder.INSTANCE.execute(new ThreadUtils.Task<List<MediaFolder>>() {
            @Override
            public List<MediaFolder> doInBackground() {
                // context is the field set through super(context), so the media store is read
                // through the Context given to the constructor.
                return controller.queryMediaFolders(context);
            }

            @Override
            public void onPostExecute(List<MediaFolder> list) {
                // The list is handed over as returned; if the media store gives no cursor, both
                // queries come back empty and the callback receives an empty list.
                callback.onLoaded(list);
            }
        });
    }
}
