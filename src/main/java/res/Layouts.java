package res;

import com.eltetia.magiccamera.R;

/**
 * The layouts SimpleVideoView inflates: the unsupported-format placeholder and its two menus.
 */
public final class Layouts {
    public static final int format_restrictions = R.layout.format_restrictions;
    public static final int simple_video_menu = R.layout.simple_video_menu;
    public static final int simple_video_menu_land = R.layout.simple_video_menu_land;
}
