/*
 * This class is a ThreadUtils.Task itself rather than a ContextTask, so the caller has to submit
 * it to the pool. load runs the repository's queryImageFolders for the path, with the activity as
 * the context. deliver passes the result to the listener's onLoaded.
 */
package app.album.loader;

import com.cy.album.FolderImageVideoActivity;
import com.cy.router.utils.ThreadUtils;

import java.util.List;

/**
 * Queries the media of a path for the activity and passes the list to the listener.
 */
public final class ImageFolderTask extends ThreadUtils.Task {
    public final AlbumController repository;
    public final FolderImageVideoActivity activity;
    public final String path;
    public final FileListCallback listener;

    public ImageFolderTask(AlbumController repository, FolderImageVideoActivity activity, String path, FileListCallback listener) {
        this.repository = repository;
        this.activity = activity;
        this.path = path;
        this.listener = listener;
    }

    @Override
    public final Object load() {
        AlbumController albumController = repository;
        FolderImageVideoActivity folderImageVideoActivity = activity;
        // The activity doubles as the context for the query, so it must still be usable while the
        // query runs.
        return albumController.queryImageFolders(folderImageVideoActivity, path);
    }

    @Override
    public final void deliver(Object data) {
        List list = (List) data;
        listener.onLoaded(list);
    }
}
