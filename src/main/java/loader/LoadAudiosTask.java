/*
 * Runs controller.queryAudios for the given path on the shared ThreadUtils pool and passes the
 * resulting list to the callback in the post step. The query uses the context held by ContextTask.
 */
package loader;

import android.content.Context;

import com.cy.router.utils.ThreadUtils;

import java.util.List;

import app.album.loader.AlbumController;
import app.album.loader.FileListCallback;
import media.AudioFile;
import task.ContextTask;

/** The music of a folder (or all of it), loaded off the main thread, for the audio list. */
public final class LoadAudiosTask extends ContextTask {
    public final AlbumController controller;
    public final String path;
    public final FileListCallback<AudioFile> callback;

    public LoadAudiosTask(AlbumController controller, Context context, String path, FileListCallback<AudioFile> callback) {
        super(context);
        this.controller = controller;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void execute() {
        ThreadUtils.Holder.INSTANCE.execute(new ThreadUtils.Task<List<AudioFile>>() {
            @Override
            public List<AudioFile> doInBackground() {
                // This is an instance call, unlike the static delete, so a null controller throws
                // here during the background step.
                return controller.queryAudios(context, path);
            }

            @Override
            public void onPostExecute(List<AudioFile> list) {
                callback.onLoaded(list);
            }
        });
    }
}
