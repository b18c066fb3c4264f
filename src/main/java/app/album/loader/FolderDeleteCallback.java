package app.album.loader;

/** Told when a delete has finished; the preview's handler names it deleteImageAndRefresh. */
public interface FolderDeleteCallback {
    void deleteImageAndRefresh();

    default void onDeleted() {
        deleteImageAndRefresh();
    }
}
