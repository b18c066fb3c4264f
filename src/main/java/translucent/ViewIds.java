package translucent;

import android.app.Activity;

import com.eltetia.magiccamera.R;

/**
 * Ids of the bars BaseActivity puts above and below the content, and their colours.
 */
public final class ViewIds {
    public static final int STATUS_BAR_ID = R.id.status_bar_view;
    public static final int NAVIGATION_BAR_ID = R.id.navigation_bar_view;

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    public static void setNavigationBarColor(Activity activity, int color) {
        activity.getWindow().setNavigationBarColor(color);
    }
}
