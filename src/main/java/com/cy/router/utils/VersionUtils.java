/*
 * Reads the running app's version code, version name and label. A NameNotFoundException is caught
 * and becomes 0 or an empty name, never an exception.
 */
package com.cy.router.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's version, read from the package manager.
 */
public final class VersionUtils {
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // Uses the int versionCode field, which is deprecated from API 28 in favour of
        // getLongVersionCode.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppName(Context context) {
        // loadLabel gives a CharSequence; toString drops any styling it has.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
