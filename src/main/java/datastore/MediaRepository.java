package datastore;

import android.content.Context;
import android.provider.MediaStore;

/** Tells those who watch the media store that its files changed (after a delete). */
public final class MediaRepository {
    public void refresh(Context context) {
        context.getContentResolver().notifyChange(MediaStore.Files.getContentUri("external"), null);
    }

    public static final class Holder {
        public static final MediaRepository INSTANCE = new MediaRepository();
    }
}
