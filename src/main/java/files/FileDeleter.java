package files;

import android.content.Context;

import app.album.loader.AlbumController;

/** Deletes one file with its media store row (the album's single-file delete). */
public final class FileDeleter {
    public static boolean deleteFile(Context context, String path) {
        return AlbumController.deleteFile(context, path);
    }

    public static final class Holder {
        public static final FileDeleter INSTANCE = new FileDeleter();
    }
}
