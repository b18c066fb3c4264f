package app.album.loader;

import java.util.HashMap;
import java.util.List;

/** Lists of the "overall" screens, by folder path. */
public final class FileCache {
    public final HashMap<String, List> fileMap = new HashMap<>();
    /** fileMap under the names the audio and file screens use. */
    public final HashMap<String, List> byFolder = fileMap, cachedFiles = fileMap;

    public static final class Holder {
        public static final FileCache INSTANCE = new FileCache();
    }
}
