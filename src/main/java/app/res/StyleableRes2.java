/*
 * Re-exposes styleable arrays and their attribute indexes from the generated R class. Each index
 * field is a position within the array it follows, so MediaClipLayout_ values only apply to a
 * TypedArray obtained with MediaClipLayout, and MediaPannelLayout_ values only with
 * MediaPannelLayout.
 */
package app.res;

import com.eltetia.magiccamera.R;

public final class StyleableRes2 {

    public static int[] MediaClipLayout = R.styleable.MediaClipLayout;

    public static int MediaClipLayout_cy_layout_material = R.styleable.MediaClipLayout_cy_layout_material;
    public static int MediaClipLayout_cy_layout_menu = R.styleable.MediaClipLayout_cy_layout_menu;
    public static int MediaClipLayout_cy_layout_player = R.styleable.MediaClipLayout_cy_layout_player;
    public static int MediaClipLayout_cy_layout_video_audio = R.styleable.MediaClipLayout_cy_layout_video_audio;

    public static int[] MediaPannelLayout = R.styleable.MediaPannelLayout;
    public static int MediaPannelLayout_cy_layout_video_pannel_left = R.styleable.MediaPannelLayout_cy_layout_video_pannel_left;

}
