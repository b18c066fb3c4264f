/*
 * Holds one saturation value that the constructor sets to saturation_default, 0.1.
 */
package com.eltetia.library_picture_editor.bean;

/**
 * 色彩/饱和度调整
 */
public class SecaiBean {
    public final float saturation_default = 0.1f;

    public float saturation;



    public SecaiBean(){
        saturation=saturation_default;
    }
}
