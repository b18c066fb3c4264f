/*
 * Holds one sharpness value that the constructor sets to sharpness_default, 0.5.
 */
package com.eltetia.library_picture_editor.bean;

/**
 * 锐度调整的属性参数
 */
public class ZhiganBean {

    public float sharpness;

    public final float sharpness_default = 0.5f;

    public ZhiganBean(){
        sharpness=sharpness_default;
    }

}
