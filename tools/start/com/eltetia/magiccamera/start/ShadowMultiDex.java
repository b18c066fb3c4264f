package com.eltetia.magiccamera.start;

import android.content.Context;

import androidx.multidex.MultiDex;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow (robolectric.properties) of the application's first step: MyApplication's
 * attachBaseContext installs the app's code with MultiDex, which a phone's runtime does by itself;
 * here that step sets up the phone ({@link Phone}) instead, before the application's onCreate.
 */
@Implements(MultiDex.class)
public class ShadowMultiDex {
    @Implementation
    protected static void install(Context context) {
        Phone.setUp(context);
    }
}
