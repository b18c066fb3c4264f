package ui;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Switches a screen in and out of full screen (status bar hidden), as the video preview does
 * when it turns to landscape and back.
 */
public final class ScreenUtils {
    public static void setFullScreen(Activity activity, boolean fullScreen) {
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
