package model;

import media.PathProvider;

/** One audio file of the media store: its path, tags, album cover and length in ms. */
public class AudioFile implements PathProvider {
    public String path;
    public String title;
    public String artist;
    public String album;
    /** The album art's content uri, as a string Glide loads. */
    public String coverPath;
    public String releaseTime;
    public long duration;
    public boolean selected;

    @Override
    public String getPath() {
        return path;
    }
}
