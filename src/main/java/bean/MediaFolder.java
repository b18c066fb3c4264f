package bean;

/**
 * A folder of pictures and videos; "PATH_ALL_PICTURE" and "PATH_ALL_VIDEO" stand for all of them.
 * Its cover is the newest item, by media store id.
 */
public class MediaFolder implements Folder {
    public String path;
    public String name;
    public int count;
    public long coverId;
    public boolean isVideo;
    /** When the cover was modified, to keep the newest. */
    public long coverTime;

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getChildCount() {
        return String.valueOf(count);
    }
}
