package bean;

/** A folder of music for the picker's folder dialog; "PATH_ALL_AUDIO" stands for all of it. */
public class AudioFolder implements Folder {
    public String path;
    public String name;
    public int count;
    /** The cover picture's path or uri; none shows the placeholder. */
    public String coverPath;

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
