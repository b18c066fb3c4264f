package picker;

import android.content.Context;

import engine.ImageEngine;

/**
 * The album picker's settings, filled once by the application at start.
 */
public final class PickerConfig {

    public static final class Settings {
        public static ImageEngine engine;
        public static Context context;
    }
}
