/*
 * Copies the R.style ids of five dialog window animations, a zoom and four named by screen edge,
 * for use as a window's animation style.
 */
package style;

import com.eltetia.magiccamera.R;

/** Window animation styles of BaseDialog (values/album_styles.xml). */
public final class DialogStyles {
    public static final int dialog_zoom = R.style.dialog_zoom;
    public static final int dialog_anim_left = R.style.dialog_anim_left;
    public static final int dialog_anim_top = R.style.dialog_anim_top;
    public static final int dialog_anim_right = R.style.dialog_anim_right;
    public static final int dialog_anim_bottom = R.style.dialog_anim_bottom;
}
