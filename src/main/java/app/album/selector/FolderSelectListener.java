package app.album.selector;

/** Hears which folder the folder dialog picked: its path, or a PATH_ALL_* marker. */
public interface FolderSelectListener {
    void onFolderSelected(String folder);
}
