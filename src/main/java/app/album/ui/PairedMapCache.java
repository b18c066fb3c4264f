package app.album.ui;

import java.util.HashMap;

public final class PairedMapCache {
    public HashMap byId;
    public HashMap byPath;
    /** byPath under the names the grids and the preview use for a folder's list. */
    public HashMap cacheMap, audioLists, videoLists;

    /**
     * Needs both maps set; only Holder.INSTANCE has them, and both are emptied together.
     */
    public final void clearAll(){
        byId.clear();
        byPath.clear();
    }

    public static final class Holder {
        public static final PairedMapCache INSTANCE;
        static {
            PairedMapCache p = new PairedMapCache();
            p.byId = new HashMap<>();
            p.byPath = new HashMap<>();
            p.cacheMap = p.audioLists = p.videoLists = p.byPath;
            INSTANCE = p;
        }
    }
}
