package app.res;

/**
 * Index fields below are positions into the arrays above. Reordering an array shifts which
 * attribute each index reads.
 */
public final class StyleableRes2 {

    public static int[] MediaClipLayout = {
            2130968953,
            2130968954,
            2130968955,
            2130968956
    };

    public static int MediaClipLayout_cy_layout_material = 0;
    public static int MediaClipLayout_cy_layout_menu = 1;
    public static int MediaClipLayout_cy_layout_player = 2;
    public static int MediaClipLayout_cy_layout_video_audio = 3;

    /**
     * Single entry, so its only valid index is 0.
     */
    public static int[] MediaPannelLayout = {
            2130968957
    };
    public static int MediaPannelLayout_cy_layout_video_pannel_left = 0;

}
