package app.album.loader;

import java.util.List;

/** Receives the list a loader task made. */
public interface FileListCallback<T> {
    void onLoaded(List<T> list);
}
