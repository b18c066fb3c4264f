package com.eltetia.magiccamera.start;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the phone's media store (Robolectric's refuses file paths): a "media" provider over
 * one SQLite files table, as the device's media store keeps it (images/audio/video/file URIs are
 * views of it by media_type), with the files that the start finds in storage and that tests make.
 * It serves a row's thumbnail (MediaStore's Thumbnails.getThumbnail) as the device's does.
 */
public class PhoneMediaStore extends ContentProvider {
    SQLiteDatabase db;
    /** Each video's first frame, taken once (the grid asks again whenever a cell is bound). */
    final Map<String, File> frames = new ConcurrentHashMap<>();

    /** Registers a new, empty media store for the application's content resolver. */
    static PhoneMediaStore install(Context context) {
        PhoneMediaStore store = new PhoneMediaStore();
        ProviderInfo info = new ProviderInfo();
        info.authority = "media";
        store.attachInfo(context, info);
        ShadowContentResolver.registerProviderInternal("media", store);
        return store;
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
        return add(file, mediaType, mime, modified, duration, 40, 30);
    }

    /** Makes the media store row of a file that is there. */
    long add(File file, int mediaType, String mime, long modified, long duration, int width, int height) {
        ContentValues v = new ContentValues();
        v.put("_data", file.getAbsolutePath());
        v.put("media_type", mediaType);
        v.put("mime_type", mime);
        v.put("date_modified", modified);
        v.put("duration", duration);
        v.put("_size", file.length());
        v.put("width", width);
        v.put("height", height);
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

    /**
     * The thumbnail of a row, which ContentResolver.loadThumbnail asks for as "image/*" and scales:
     * a picture itself, a video's first frame (taken by Debian's ffmpeg).
     */
    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        Cursor c = db.query("files", new String[]{"_data", "media_type"}, "_id = ?", new String[]{uri.getLastPathSegment()}, null, null, null);
        if (!c.moveToFirst()) {
            c.close();
            throw new FileNotFoundException(uri.toString());
        }
        File file = new File(c.getString(0));
        boolean video = c.getInt(1) == 3;
        c.close();
        if (video && !frames.containsKey(file.getPath())) {
            try {
                File frame = File.createTempFile("frame", ".png");
                frame.deleteOnExit();
                if (new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-i", file.getPath(), "-frames:v", "1", frame.getPath())
                        .inheritIO().start().waitFor() != 0) throw new FileNotFoundException(file.getPath());
                frames.put(file.getPath(), frame);
            } catch (IOException | InterruptedException e) {
                throw new FileNotFoundException(e.toString());
            }
        }
        if (video) file = frames.get(file.getPath());
        return new AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0, AssetFileDescriptor.UNKNOWN_LENGTH);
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
