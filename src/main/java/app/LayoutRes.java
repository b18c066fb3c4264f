package app;

import com.eltetia.magiccamera.R;

/**
 * Resource table of the app's layout resources, pointed at the generated R.
 */
public final class LayoutRes {
    public static final int dialog_apk_update = R.layout.dialog_apk_update;
    public static final int dialog_ask = R.layout.dialog_ask;
    public static final int dialog_loading = R.layout.dialog_loading;
}
