/*
 * Holds the mutable settings for watermark text: an on/off flag, several text sources with show
 * flags that choose which of them appear, the font source, and nested colour, layout and shadow
 * groups created when the object is built. Only show_appName starts true, so a new instance is set
 * to show the app name alone. Layout and shadow pair each adjustable value with fixed bounds,
 * which the fields themselves do not enforce.
 */
package com.eltetia.library_picture_editor.bean;

import android.graphics.Typeface;

/**
 * 水印的文字
 */
public class WatermarkTextBean {

    public boolean open = true;//文字是否开启

    /**
     * 水印文字
     */
    public String text_product = "";//产品名

    public String text = "";//文字
    public String text_text = "";//文字

    /**
     * 显示内容
     */
    public boolean show_appName = true;//显示应用名

    public boolean show_product = false;//显示产品名

    public boolean show_text = false;//显示文字

    public boolean show_time = false;//显示日期


    public String font_category = "";

    /**
     * 字体资源地址
     */
    public String font_url = "";


    /**
     * 本地字体路径
     */
    public String pathFont = "";


    /**
     * 文字
     */
    public WenbenBean wenbenBean = new WenbenBean();

    public static class WenbenBean {
        /**
         * This text colour has only RGB components, with no alpha, and each starts at 1.0.
         */
        public float r_text = 1.0f;
        public float g_text = 1.0f;
        public float b_text = 1.0f;
    }


    /**
     * 布局
     */
    public PlaceBean placeBean = new PlaceBean();

    public static class PlaceBean {

        //x和y的内间距
        public float margin_x;
        public float margin_x_min;
        public float margin_x_max;
        public float margin_y;
        public float margin_y_min;
        public float margin_y_max;

        public final float scale_min = 10f;
        public final float scale_max = 100f;
        /**
         * scale starts at scale_min, 10, which is the low end of its 10 to 100 range.
         */
        public float scale = 10f;//缩放

        public boolean bold = true;//加粗

        public boolean italic = false;//斜体

        public int typeface_style = Typeface.BOLD;//字体的样式

    }


    /**
     * 阴影
     */
    public ShadowBean shadowBean = new ShadowBean();

    public static class ShadowBean {
        /**
         * The shadow defaults to opaque black with radius 1 and offsets of 4, matching the sticker
         * text shadow defaults.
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
        public float dx = 4f;
        public float dy = 4f;
        //光圈
        public final float radius_light_min = 0f;
        public final float radius_light_max = 50f;
        public float radius_light = 0f;
    }
}
