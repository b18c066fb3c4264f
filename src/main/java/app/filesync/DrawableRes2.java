package app.filesync;

import com.eltetia.magiccamera.R;

/**
 * Resource table of the app's drawable resources, pointed at the generated R.
 */
public final class DrawableRes2 {
    public static final int back_white2 = R.drawable.back_white2;
    public static final int default_pic = R.drawable.default_pic;
    public static final int empty_box = R.drawable.empty_box;
}
