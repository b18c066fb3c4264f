package model;

import android.net.Uri;

import bean.AudioFolder;

/** A music folder as AudioFolderTask groups it: album art of its newest track and that track's date. */
public class AudioFolderItem extends AudioFolder {
    public Uri albumArtUri;
    public long dateModified;
}
