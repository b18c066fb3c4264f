/*
 * Static helpers that set an activity window's status and navigation bar colours and change the
 * decor view's system UI visibility flags. setTransparent combines the flag change with
 * setStatusBarColor so content is drawn under a clear status bar.
 */
package statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The screens' status and navigation bar settings.
 */
public final class StatusBarUtils {

    /** light: dark icons on a light status bar; otherwise light icons. */
    @SuppressWarnings("deprecation")
    public static void setLightMode(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit is set or cleared; all other visibility flags, such as an
        // earlier LAYOUT_FULLSCREEN, are kept.
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // The window must draw the system bar backgrounds, or the colour set on the next line is
        // not shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setNavigationBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(color);
    }

    /** The content is laid out under a transparent status bar. */
    @SuppressWarnings("deprecation")
    public static void setTransparent(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The flags are ORed in, so a light-status-bar bit set before survives. LAYOUT_STABLE
        // keeps the insets steady when bars change.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setStatusBarColor(activity, Color.TRANSPARENT);
    }
}
