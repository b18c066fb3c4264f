package com.cy.router.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;

/**
 * Sends files to other apps through the system chooser, as content:// uris of the manifest's
 * FileProvider (written by the album helper with only the members the callers use).
 */
public final class FileShareUtils {

    public static Uri getUri(Context context, String path) {
        // The authority must match the provider the manifest declares, and FileProvider throws
        // IllegalArgumentException for a path outside its configured roots.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
    }

    public static Uri toUri(Context context, String path) {
        return getUri(context, path);
    }

    /** One file, typed by its extension. */
    public static void share(Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType(mimeType(path))
                .putExtra(Intent.EXTRA_STREAM, getUri(activity, path))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static void shareSingle(Activity activity, String path) {
        share(activity, path);
    }

    public static void shareFile(Activity activity, String path) {
        share(activity, path);
    }

    /** Several files in one send. */
    public static void share(Activity activity, ArrayList<Uri> uris) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE)
                .setType("*/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static void shareMultiple(Activity activity, ArrayList<Uri> uris) {
        share(activity, uris);
    }

    static String mimeType(String path) {
        int dot = path.lastIndexOf('.');
        String type = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(dot + 1).toLowerCase());
        return type == null ? "*/*" : type;
    }
}
