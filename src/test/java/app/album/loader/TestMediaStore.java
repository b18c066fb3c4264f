package app.album.loader;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Test helper: a "media" provider over one SQLite files table, as the device's media store keeps
 * it (images/audio/video/file URIs are views of it by media_type), and files that tests make.
 */
public class TestMediaStore extends ContentProvider {
    SQLiteDatabase db;

    public static TestMediaStore install() {
        try {
            // FileProvider keeps the roots of the first storage folders it saw; each test has its own
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return Robolectric.setupContentProvider(TestMediaStore.class, "media");
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("create table files (_id integer primary key autoincrement, _data text, media_type integer,"
                + " mime_type text, date_modified integer, duration integer, width integer, height integer, _size integer,"
                + " title text, artist text, album text, album_id integer, is_music integer, is_ringtone integer,"
                + " _display_name text, datetaken integer, date_added integer)");
        return true;
    }

    static int mediaType(Uri uri) {
        String p = uri.getPath();
        return p.contains("/images/") ? 1 : p.contains("/audio/") ? 2 : p.contains("/video/") ? 3 : -1;
    }

    static String where(Uri uri, String selection) {
        int type = mediaType(uri);
        String w = type < 0 ? null : "media_type = " + type;
        if (selection == null) return w;
        return w == null ? selection : w + " and (" + selection + ")";
    }

    /** Makes a file of the given bytes and its media store row; returns the row's id. */
    public long add(File file, byte[] bytes, int mediaType, String mime, long modified, long duration) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        ContentValues v = new ContentValues();
        v.put("_data", file.getAbsolutePath());
        v.put("media_type", mediaType);
        v.put("mime_type", mime);
        v.put("date_modified", modified);
        v.put("duration", duration);
        v.put("_size", bytes.length);
        v.put("width", 40);
        v.put("height", 30);
        v.put("is_music", mediaType == 2 ? 1 : 0);
        v.put("is_ringtone", 0);
        return db.insert("files", null, v);
    }

    /** Sets a row's audio tags. */
    public void tag(File file, String title, String artist, long albumId, boolean ringtone) {
        ContentValues v = new ContentValues();
        v.put("title", title);
        v.put("artist", artist);
        v.put("album_id", albumId);
        v.put("is_ringtone", ringtone ? 1 : 0);
        db.update("files", v, "_data = ?", new String[]{file.getAbsolutePath()});
    }

    public long count(String path) {
        Cursor c = db.rawQuery("select count(*) from files where _data = ?", new String[]{path});
        c.moveToFirst();
        long n = c.getLong(0);
        c.close();
        return n;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        return db.query("files", projection, where(uri, selection), args, null, null, sort);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int type = mediaType(uri);
        if (type > 0) values.put("media_type", type);
        return ContentUris.withAppendedId(uri, db.insert("files", null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete("files", where(uri, selection), args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update("files", values, where(uri, selection), args);
    }
}
