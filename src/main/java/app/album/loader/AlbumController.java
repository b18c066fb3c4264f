package app.album.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.ComponentActivity;

import com.cy.androidalbumniubility.bean.ImageVideoItem;
import bean.MediaFolder;
import media.AudioFile;
import com.cy.router.sdk.request.ResponseParser;
import com.cy.router.utils.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The album's access to the media store: the pictures and videos of a folder (or of all folders),
 * and deleting a file or a folder together with its media store rows.
 */
public final class AlbumController {
    /** Columns the audio loaders read. */
    public static final String[] AUDIO_PROJECTION = {"_id", "_data", "title", "artist", "album", "album_id", "duration", "date_modified", "_size", "mime_type"};
    /** Columns the document loader reads. */
    public static final String[] FILE_PROJECTION = {"_id", "_data", "mime_type", "date_modified", "_size"};
    /**
     * The screens that asked for a picture or media (the crop for the editor, the picker for the clip
     * editor) leave their callback here for the screen they open; launchers are dropped with them.
     */
    public ResponseParser callback;
    public ResponseParser pictureCutCallback;
    public ResponseParser mediaSelectCallback;
    public ResponseParser requestCallback;
    /** The picker's limits; none set means the picker takes any number and size. */
    public Object config;
    public Object pictureCutLauncher;
    public Object selectorLauncher;

    static final String[] MEDIA_PROJECTION = {"_id", "_data", "media_type", "mime_type", "date_modified", "duration", "width", "height"};

    /**
     * The pictures and videos of one folder (its direct children), newest first. "PATH_ALL_PICTURE"
     * gives every picture and "PATH_ALL_VIDEO" every video. Rows whose file is gone are skipped.
     * The item keeps the media store _id (the grid, the picker and the camera load its thumbnail
     * by it) and the video length in ms.
     */
    public List<ImageVideoItem> queryImageFolders(Context context, String path) {
        Uri uri = MediaStore.Files.getContentUri("external");
        String selection;
        String[] args;
        if ("PATH_ALL_PICTURE".equals(path)) {
            selection = "media_type = 1";
            args = null;
        } else if ("PATH_ALL_VIDEO".equals(path)) {
            selection = "media_type = 3";
            args = null;
        } else {
            selection = "(media_type = 1 or media_type = 3) and _data like ?";
            args = new String[]{path + "/%"};
        }
        ArrayList<ImageVideoItem> list = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(uri, MEDIA_PROJECTION, selection, args, "date_modified DESC");
        if (cursor == null) return list;
        try {
            while (cursor.moveToNext()) {
                String filePath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                File file = new File(filePath);
                // a folder lists its own files, not those of its subfolders
                if (!file.exists() || (args != null && !path.equals(file.getParent()))) continue;
                ImageVideoItem item = new ImageVideoItem();
                item.path = filePath;
                item.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                item.isVideo = cursor.getInt(cursor.getColumnIndexOrThrow("media_type")) == 3;
                item.duration = cursor.getLong(cursor.getColumnIndexOrThrow("duration"));
                item.mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"));
                item.modifiedTime = cursor.getLong(cursor.getColumnIndexOrThrow("date_modified"));
                int width = cursor.getInt(cursor.getColumnIndexOrThrow("width"));
                int height = cursor.getInt(cursor.getColumnIndexOrThrow("height"));
                item.ratio = width == 0 ? 1f : height * 1f / width;
                list.add(item);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Loads the media store thumbnail of a picture or video by its _id off the main thread and hands
     * it to the callback; nothing is delivered once the activity is destroyed.
     */
    public static void loadThumbnail(ComponentActivity activity, boolean isVideo, long id, ResponseParser callback) {
        ThreadUtils.Task task = isVideo ? new VideoThumbnailTask(activity, id, callback) : new ImageThumbnailTask(activity, id, callback);
        ThreadUtils.mainHandler.post(new ThreadUtils.CancelOnDestroy(activity, task));
        ThreadUtils.Holder.INSTANCE.execute(task);
    }

    public void loadThumbnailAsync(ComponentActivity activity, boolean isVideo, long id, ResponseParser callback) {
        loadThumbnail(activity, isVideo, id, callback);
    }

    /**
     * The music (no ringtones) of one folder, its direct children, or of all folders for
     * "PATH_ALL_AUDIO", newest first; rows whose file is gone are skipped.
     */
    public List<AudioFile> queryAudios(Context context, String path) {
        String selection = "is_music != 0 and is_ringtone != 1";
        String[] args = null;
        if (!"PATH_ALL_AUDIO".equals(path)) {
            selection += " and _data like ?";
            args = new String[]{path + "/%"};
        }
        ArrayList<AudioFile> list = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, AUDIO_PROJECTION, selection, args, "date_modified DESC");
        if (cursor == null) return list;
        try {
            while (cursor.moveToNext()) {
                String filePath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                File file = new File(filePath);
                if (!file.exists() || (args != null && !path.equals(file.getParent()))) continue;
                AudioFile audio = new AudioFile();
                audio.path = filePath;
                audio.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                audio.artist = cursor.getString(cursor.getColumnIndexOrThrow("artist"));
                audio.album = cursor.getString(cursor.getColumnIndexOrThrow("album"));
                audio.duration = cursor.getLong(cursor.getColumnIndexOrThrow("duration"));
                long albumId = cursor.getLong(cursor.getColumnIndexOrThrow("album_id"));
                audio.coverPath = "content://media/external/audio/albumart/" + albumId;
                list.add(audio);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * The picker's folders: all pictures, all videos, then each folder holding either, each with
     * its count and its newest item as cover; empty kinds are left out.
     */
    public List<MediaFolder> queryMediaFolders(Context context) {
        MediaFolder pictures = folder("PATH_ALL_PICTURE", context.getString(StringIds.all_pic_folder_name));
        MediaFolder videos = folder("PATH_ALL_VIDEO", context.getString(StringIds.all_video_folder_name));
        LinkedHashMap<String, MediaFolder> folders = new LinkedHashMap<>();
        for (ImageVideoItem item : queryImageFolders(context, "PATH_ALL_PICTURE")) {
            count(pictures, item);
            count(folders, item);
        }
        for (ImageVideoItem item : queryImageFolders(context, "PATH_ALL_VIDEO")) {
            count(videos, item);
            count(folders, item);
        }
        ArrayList<MediaFolder> list = new ArrayList<>();
        if (pictures.count > 0) list.add(pictures);
        if (videos.count > 0) list.add(videos);
        list.addAll(folders.values());
        return list;
    }

    private static MediaFolder folder(String path, String name) {
        MediaFolder folder = new MediaFolder();
        folder.path = path;
        folder.name = name;
        return folder;
    }

    private static void count(LinkedHashMap<String, MediaFolder> folders, ImageVideoItem item) {
        String parent = new File(item.path).getParent();
        MediaFolder folder = folders.get(parent);
        if (folder == null) {
            folder = folder(parent, new File(parent).getName());
            folders.put(parent, folder);
        }
        count(folder, item);
    }

    /** Items come newest first per kind; a folder's cover is the newest of both kinds. */
    private static void count(MediaFolder folder, ImageVideoItem item) {
        if (folder.count == 0 || item.modifiedTime > folder.coverTime) {
            folder.coverId = item.id;
            folder.isVideo = item.isVideo;
            folder.coverTime = item.modifiedTime;
        }
        folder.count++;
    }

    /** Deletes the file and its media store row. */
    public static boolean deleteFile(Context context, String path) {
        File file = new File(path);
        boolean deleted = !file.exists() || file.delete();
        ContentResolver resolver = context.getContentResolver();
        resolver.delete(MediaStore.Files.getContentUri("external"), "_data = ?", new String[]{path});
        return deleted;
    }

    /** Deletes the folder with everything in it, and the media store rows of its files. */
    public static boolean deleteFolder(Context context, String path) {
        boolean deleted = deleteTree(new File(path));
        ContentResolver resolver = context.getContentResolver();
        resolver.delete(MediaStore.Files.getContentUri("external"), "_data = ? or _data like ? escape '\\'", new String[]{path, path.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "/%"});
        return deleted;
    }

    private static boolean deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteTree(child);
        }
        return !file.exists() || file.delete();
    }

    public static final class Holder {
        public static final AlbumController INSTANCE = new AlbumController();
        public static final AlbumController instance = INSTANCE;
    }
}
