/*
 * Holds the mutable settings for sticker text: an on/off flag, a date flag, the font source, the
 * text, and three nested groups for colour, layout and shadow. Each group is created when the
 * object is built, so none of them is null on a new instance. Layout and shadow keep fixed min and
 * max bounds beside each adjustable value, and assigning the public fields does not clamp them.
 */
package com.eltetia.library_picture_editor.bean;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * 贴纸的文字
 */
public class StickerTextBean {

    public boolean open = true;//文字是否开启

    public boolean showTime = false;//显示日期

    public String font_category = "";

    /**
     * 字体资源地址
     */
    public String font_url = "";

    /**
     * 本地字体路径
     */
    public String pathFont = "";

    public String text;


    /**
     * 文字
     */
    public WenbenBean wenbenBean = new WenbenBean();

    public static class WenbenBean {
        /**
         * Text colour is stored as RGBA components, with each one starting at 1.0.
         */
        public float r_text = 1.0f;
        public float g_text = 1.0f;
        public float b_text = 1.0f;
        public float a_text = 1.0f;
    }


    /**
     * 布局
     */
    public PlaceBean placeBean = new PlaceBean();

    public static class PlaceBean {

        //位置、对齐方式
        public int position_align = 0;


        public boolean vertical = false;//垂直

        public Paint.Align align = Paint.Align.CENTER;//对齐

        /**
         * bold, italic and typeface_style are separate fields. Their defaults agree (bold true,
         * italic false, style BOLD), but nothing here keeps them matched when one of them changes.
         */
        public boolean bold = true;//加粗

        public boolean italic = false;//斜体

        public int typeface_style = Typeface.BOLD;//字体的样式

        //间距
        public float letterSpace_min = 0f;
        public float letterSpace_max = 10f;
        public float letterSpace = 0f;

        public float lineSpace_min = 0f;
        public float lineSpace_max = 10f;
        public float lineSpace = 0;
    }


    /**
     * 阴影
     */
    public ShadowBean shadowBean = new ShadowBean();

    public static class ShadowBean {
        /**
         * The shadow colour defaults to opaque black, with RGB 0 and alpha 1.0.
         */
        public float r_shadow = 0f;
        public float g_shadow = 0f;
        public float b_shadow = 0f;
        public float a_shadow = 1.0f;
        //半径
        public final float radius_min = 0f;
        public final float radius_max = 10f;
        public float radius = 1f;
        //xy轴偏移
        public final float dx_min = 0f;
        public final float dx_max = 100f;
        public final float dy_min = 0f;
        public final float dy_max = 100f;
        /**
         * Both offsets start at 4, inside their 0 to 100 bounds, and the blur radius starts at 1,
         * inside 0 to 10.
         */
        public float dx = 4f;
        public float dy = 4f;
        //光圈
        public final float radius_light_min = 0f;
        public final float radius_light_max = 50f;
        public float radius_light = 0f;
    }
}
