/*
 * Lists music folders on external storage, newest first. A background pool thread asks MediaStore
 * for rows flagged as music and not as ringtones, sorted newest first. It drops rows that lie
 * outside external storage, that no longer exist on disk, or that are hidden. The remaining rows
 * are merged into one AudioFolderItem per parent folder, each with a file count. A map from the
 * lowercased folder path to a list index finds existing folders and keeps them in order of their
 * newest track. If any folder was found, an "all audio" entry goes in front, and deliver passes
 * the list to the callback's onDataLoaded.
 */
package app.album.loader;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;

import app.album.selector.FolderLoadCallback;

import com.cy.router.utils.FileUtils;
import com.cy.router.utils.ThreadUtils;

import model.AudioFolderItem;

import task.ContextTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Groups the music files on external storage by folder, with an "all audio" entry first.
 */
public final class AudioFolderTask extends ContextTask {
    public final AlbumController repository;
    public final FolderLoadCallback callback;

    public AudioFolderTask(AlbumController repository, Context context, FolderLoadCallback callback) {
        super(context);
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        Handler handler = ThreadUtils.mainHandler;
        ThreadUtils.Holder.INSTANCE.execute(new ThreadUtils.Task() {
            @Override
            public final Object load() {
                // The label is read through callback.pending, so that field must hold a Context
                // here or the cast throws.
                String all_audio = ((Context) callback.pending).getResources().
                        getString(StringIds.all_audio);
                ArrayList<AudioFolderItem> audioList = new ArrayList<AudioFolderItem>();
                Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                Context context = AudioFolderTask.this.context;
                // Because rows arrive sorted by date_modified descending, the first row kept for
                // any folder is that folder's newest track.
                Cursor cursor = context.getContentResolver().query(uri, AlbumController.AUDIO_PROJECTION, "is_music != 0 and is_ringtone != 1", null, "date_modified  DESC");
                // -1 means "not set yet". It takes the album id of the first kept row, which
                // becomes the artwork of the "all audio" entry.
                long icon = -1;
                // Keys are lowercased parent paths and values are indexes into audioList. For
                // example, "/sdcard/Music" and "/sdcard/music" share one entry, which keeps the
                // spelling seen first.
                HashMap<String, Integer> map = new HashMap<String, Integer>();
                int count = 0;
                while (cursor.moveToNext()) {
                    int columnIndexOrThrow = cursor.getColumnIndexOrThrow("_data");
                    String path = cursor.getString(columnIndexOrThrow);
                    String lowerCase = path.toLowerCase();
                    File externalStorageDirectory = Environment.getExternalStorageDirectory();
                    String absolutePath = externalStorageDirectory.getAbsolutePath();
                    String lowerCase2 = absolutePath.toLowerCase();
                    // The storage test only checks whether the lowercased path contains the
                    // lowercased storage root. Each row also costs two disk lookups, one for
                    // existence and one for the hidden flag.
                    if (!lowerCase.contains(lowerCase2) || !new File(path).exists() || new File(path).isHidden()) {
                        continue;
                    }
                    long j = cursor.getLong(cursor.getColumnIndexOrThrow("album_id"));
                    // Only the first kept row sets icon, so the "all audio" artwork comes from the
                    // newest track overall.
                    if (icon == -1) {
                        icon = j;
                    }
                    String str2 = FileUtils.getParentPath(path);
                    Integer integer = map.get(str2.toLowerCase());
                    AudioFolderItem audioFolderItem;
                    if (integer == null) {
                        audioFolderItem = new AudioFolderItem();
                        audioFolderItem.path = str2;
                        String externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                        // A folder equal to the storage root is shown with the localized root
                        // label instead of its last path segment.
                        if (str2.equalsIgnoreCase(externalStoragePath)) {
                            String string = context.getResources().getString(StringIds.pathroot);
                            audioFolderItem.name = string;
                        } else {
                            String str5 = FileUtils.getName(str2);
                            audioFolderItem.name = str5;
                        }
                        Uri parse = Uri.parse("content://media/external/audio/albumart");
                        Uri iconPathUri = ContentUris.withAppendedId(parse, j);
                        audioFolderItem.albumArtUri = iconPathUri;
                        // This is the newest track's time, because of the descending sort order.
                        long recentTime = cursor.getLong(cursor.getColumnIndexOrThrow("date_modified"));
                        audioFolderItem.dateModified = recentTime;
                        audioList.add(audioFolderItem);
                        // size() - 1 is the index of the item just appended.
                        map.put(str2.toLowerCase(), audioList.size() - 1);
                    } else {
                        audioFolderItem = audioList.get(integer);
                    }
                    // count totals every kept file. It therefore equals the sum of all the folder
                    // counts.
                    count++;
                    audioFolderItem.count++;
                }
                AudioFolderItem allItem;
                // With no matching files, the empty list is delivered without an "all audio"
                // entry.
                if (audioList.size() > 0) {
                    // 添加所有歌曲文件目录
                    allItem = new AudioFolderItem();
                    allItem.name = all_audio;
                    // This sentinel path marks the entry as not being a real folder.
                    allItem.path = "PATH_ALL_AUDIO";
                    Uri parse2 = Uri.parse("content://media/external/audio/albumart");
                    Uri withAppendedId2 = ContentUris.withAppendedId(parse2, icon);
                    allItem.albumArtUri = withAppendedId2;
                    allItem.count = count;
                    // The first folder holds the newest kept track, so this is the most recent
                    // time overall.
                    long dateModified = audioList.get(0).dateModified;
                    allItem.dateModified = dateModified;
                    int index = 0;
                    // Inserting at index 0 shifts every index stored in map, but map is not read
                    // again after the loop.
                    audioList.add(index, allItem);
                }
                cursor.close();
                return audioList;
            }

            @Override
            public final void deliver(Object data) {
                List audioList = (List) data;
                callback.onDataLoaded(audioList);
            }
        });
    }
}
