/*
 * Loads the pictures and videos of one folder by running AlbumController.queryImageFolders on the
 * shared ThreadUtils executor, then hands the list to a FileListCallback. path is a folder path or
 * the PATH_ALL_PICTURE or PATH_ALL_VIDEO marker; each execute call submits a fresh query.
 */
package app.album.loader;

import android.content.Context;

import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.router.utils.ThreadUtils;

import java.util.List;

import task.ContextTask;

/** The pictures and videos of the picker's current folder, loaded off the main thread. */
public final class ImageVideoFolderTask extends ContextTask {
    public final AlbumController controller;
    public final String path;
    /**
     * Raw type, so the list it receives holds ImageVideoItem entries without the compiler checking
     * it.
     */
    public final FileListCallback callback;

    public ImageVideoFolderTask(AlbumController controller, Context context, String path, FileListCallback callback) {
        super(context);
        this.controller = controller;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void execute() {
        ThreadUtils.Holder.INSTANCE.execute(new ThreadUtils.Task<List<ImageVideoItem>>() {
            @Override
            public List<ImageVideoItem> doInBackground() {
                return controller.queryImageFolders(context, path);
            }

            @Override
            public void onPostExecute(List<ImageVideoItem> list) {
                callback.onLoaded(list);
            }
        });
    }
}
