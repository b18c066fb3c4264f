/*
 * Queries the controller with the fixed folder key "PATH_ALL_VIDEO" on the shared ThreadUtils
 * pool. The list goes to the callback in the post step, so callers never supply a path.
 */
package loader;

import android.content.Context;

import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.router.utils.ThreadUtils;

import java.util.List;

import app.album.loader.AlbumController;
import app.album.loader.FileListCallback;
import task.ContextTask;

/** Every video of the media store, loaded off the main thread, for the video grid. */
public final class LoadVideosTask extends ContextTask {
    public final AlbumController controller;
    public final FileListCallback<ImageVideoItem> callback;

    public LoadVideosTask(AlbumController controller, Context context, FileListCallback<ImageVideoItem> callback) {
        super(context);
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void execute() {
        ThreadUtils.Holder.INSTANCE.execute(new ThreadUtils.Task<List<ImageVideoItem>>() {
            @Override
            public List<ImageVideoItem> doInBackground() {
                // queryImageFolders is reused for videos by passing the all-videos key where a
                // folder path would go, and it yields ImageVideoItem entries.
                return controller.queryImageFolders(context, "PATH_ALL_VIDEO");
            }

            @Override
            public void onPostExecute(List<ImageVideoItem> list) {
                callback.onLoaded(list);
            }
        });
    }
}
