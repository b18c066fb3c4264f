package model;

/** One document of the media store: its path, MIME type and when it was changed (seconds). */
public class FileItem {
    public String path;
    public String mimeType;
    public long dateModified;
}
