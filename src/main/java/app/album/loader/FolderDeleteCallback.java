package app.album.loader;

/** Told when a folder delete has finished. */
public interface FolderDeleteCallback {
    void onDeleted();
}
