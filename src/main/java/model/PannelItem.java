package model;

/**
 * A material dropped onto a video track of the clip editor's panel; export reads its file.
 */
public class PannelItem {
    public final String path;

    public PannelItem(String path) {
        this.path = path;
    }
}
