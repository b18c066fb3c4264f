package com.cy.router.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * content:// uris for the app's files, through the FileProvider the manifest declares
 * (authority: package name + ".fileprovider").
 */
public final class FileUriUtils {

    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /** The same uri under the name the document list uses. */
    public static Uri getUri(Context context, File file) {
        return getUriForFile(context, file);
    }
}
