package app;

import com.eltetia.magiccamera.R;

/**
 * Resource table of the app's string resources, pointed at the generated R.
 */
public final class StringRes {
    public static final int downloading = R.string.downloading;
    public static final int yishi_zuixin_banben = R.string.yishi_zuixin_banben;
}
