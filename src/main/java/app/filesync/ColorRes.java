/*
 * Re-exports nine color resource ids from the app's generated R class as static int fields under
 * app.filesync. Each field holds the same id as the R.color entry of the same name.
 */
package app.filesync;

import com.eltetia.magiccamera.R;

/**
 * Resource table of the app's color resources, pointed at the generated R.
 */
public final class ColorRes {
    public static final int black = R.color.black;
    public static final int black_2b2b2b = R.color.black_2b2b2b;
    public static final int black_515151 = R.color.black_515151;
    public static final int colorTheme = R.color.colorTheme;
    public static final int font_black = R.color.font_black;
    public static final int gray_252525 = R.color.gray_252525;
    public static final int gray_8E8D93 = R.color.gray_8E8D93;
    public static final int gray_959595 = R.color.gray_959595;
    public static final int green_17cccb = R.color.green_17cccb;
}
