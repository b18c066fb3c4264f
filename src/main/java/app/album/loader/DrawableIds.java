package app.album.loader;

import com.eltetia.magiccamera.R;

/**
 * Placeholders of the picker's cells, pointed at the generated R.
 */
public final class DrawableIds {
    public static final int album_default = R.drawable.album_default;
    public static final int default_pic = R.drawable.default_pic;
}
