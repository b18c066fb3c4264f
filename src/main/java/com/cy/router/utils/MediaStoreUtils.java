/*
 * Registers saved image and video files in the MediaStore by inserting rows that describe their
 * path, name, times, type, size and dimensions; saveBitmap writes a bitmap first and registers it
 * only when the write reports success.
 */
package com.cy.router.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import java.io.File;

public final class MediaStoreUtils {

    public static void insertImage(Context context, int width, int height, File file) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("_data", file.getAbsolutePath());
        contentValues.put("title", file.getName());
        contentValues.put("_display_name", file.getName());
        // Each time column calls System.currentTimeMillis separately, so the three values are in
        // milliseconds and may differ by a few.
        contentValues.put("datetaken", Long.valueOf(System.currentTimeMillis()));
        contentValues.put("date_added", Long.valueOf(System.currentTimeMillis()));
        contentValues.put("date_modified", Long.valueOf(System.currentTimeMillis()));
        // The media store takes only a real type (image/* is refused): the one the file name gives.
        contentValues.put("mime_type", mimeType(file, "image/jpeg"));
        // file.length() is read at insert time and gives 0 if the file does not exist yet, so the
        // file must be written first.
        contentValues.put("_size", Long.valueOf(file.length()));
        contentValues.put("width", Integer.valueOf(width));
        contentValues.put("height", Integer.valueOf(height));
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    public static void insertVideo(Context context, int width, int height, long duration, String path) {
        // The path is wrapped in a File only to read its name, absolute path and length; duration
        // is stored as given.
        File file = new File(path);
        ContentValues contentValues = new ContentValues();
        contentValues.put("_data", file.getAbsolutePath());
        contentValues.put("title", file.getName());
        contentValues.put("_display_name", file.getName());
        contentValues.put("datetaken", Long.valueOf(System.currentTimeMillis()));
        contentValues.put("date_added", Long.valueOf(System.currentTimeMillis()));
        contentValues.put("date_modified", Long.valueOf(System.currentTimeMillis()));
        contentValues.put("mime_type", mimeType(file, "video/mp4"));
        contentValues.put("_size", Long.valueOf(file.length()));
        contentValues.put("width", Integer.valueOf(width));
        contentValues.put("height", Integer.valueOf(height));
        contentValues.put("duration", Long.valueOf(duration));
        context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    static String mimeType(File file, String fallback) {
        // The guess uses only the name's extension: "a.png" gives "image/png", while an unknown or
        // missing extension gives the fallback.
        String type = java.net.URLConnection.guessContentTypeFromName(file.getName());
        return type != null ? type : fallback;
    }

    public static boolean saveBitmap(Context context, Bitmap bitmap, int quality, String path) {
        boolean saved = false;
        File file = FileUtils.getFile(path);
        // The insert only follows a true result, and that same result is returned, so false means
        // nothing was registered.
        if (BitmapUtils.saveBitmap(bitmap, file, quality)) {
            saved = true;
            insertImage(context, bitmap.getWidth(), bitmap.getHeight(), file);
        }
        return saved;
    }
}
