/*
 * Holds attribute-array ids and the index of each attribute within its array, used to read two
 * custom view attribute sets; each index names a position in the matching int[].
 */
package app.beauty;

import com.eltetia.magiccamera.R;

/** Styleable attribute arrays and their indices. */
public final class StyleableIds {
    /**
     * Fields with no initializer default to 0, so this one and StickerView_cy_color_bg_menu are
     * index 0 of their arrays.
     */
    public static int PicEditLayout_pic_layout_material;
    public static int PicEditLayout_pic_layout_menu = 1;
    public static int PicEditLayout_pic_layout_player = 2;
    public static int PicEditLayout_pic_layout_video_audio = 3;
    public static int StickerView_cy_color_bg_menu;
    public static int StickerView_cy_src_close = 1;
    public static int StickerView_cy_src_copy = 2;
    public static int StickerView_cy_src_rotateXY = 3;
    public static int StickerView_cy_src_rotateZ = 4;
    public static int[] PicEditLayout = R.styleable.PicEditLayout;
    /**
     * This literal array has five entries, matching indices 0 to 4 above; PicEditLayout instead
     * takes R.styleable.PicEditLayout when the class loads.
     */
    public static int[] StickerView = {2130968926, 2130968985, 2130968986, 2130968987, 2130968988};
}
