package com.cy.router.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preference file. init(context) must run before preferences or editor are read;
 * callers call it before each use, so it is cheap and idempotent.
 */
public final class PreferenceHelper {
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;

    public static void init(Context context) {
        if (preferences == null) {
            preferences = context.getApplicationContext().getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
            editor = preferences.edit();
        }
    }
}
