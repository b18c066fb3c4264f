/*
 * Copies the app's drawable resource ids from R into static int fields when the class loads, so
 * code in this package can name a drawable without importing the app's R class; the tab click
 * listeners take their selected-state icons from here.
 */
package app.editor;

import com.eltetia.magiccamera.R;

public final class DrawableIds {
    public static int background_start = R.drawable.background_start;
    public static int camera_main = R.drawable.camera_main;
    public static int guanfang = R.drawable.guanfang;
    public static int heiren = R.drawable.heiren;
    /**
     * Set on the home tab icon by HomeTabClickListener when that tab is chosen.
     */
    public static int home_black = R.drawable.home_black;
    public static int home_gray = R.drawable.home_gray;
    public static int hot = R.drawable.hot;
    public static int ic_launcher_background = R.drawable.ic_launcher_background;
    public static int ic_launcher_foreground = R.drawable.ic_launcher_foreground;
    /**
     * Set on the "my" tab icon by MyTabClickListener when that tab is chosen.
     */
    public static int my_black = R.drawable.my_black;
    public static int my_gray = R.drawable.my_gray;
    public static int welcome = R.drawable.welcome;
}
