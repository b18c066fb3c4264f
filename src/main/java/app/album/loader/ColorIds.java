package app.album.loader;

import com.eltetia.magiccamera.R;

/**
 * The picker's checked tab colour, pointed at the generated R.
 */
public final class ColorIds {
    public static final int blue_0090FF = R.color.blue_0090FF;
}
