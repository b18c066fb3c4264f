/*
 * Holds red, green and blue channel adjustment values, each set to rgb_default, 1.0, by the
 * constructor.
 */
package com.eltetia.library_picture_editor.bean;

/**
 * 颜色通道调整的属性参数
 */
public class RGBBean {
    public final float rgb_default = 1.0f;

    public float red;

    public float green;

    public float blue;



    public RGBBean(){
        red=rgb_default;
        green=rgb_default;
        blue=rgb_default;
    }
}
