/*
 * Holds the white balance temperature and tint, both set by the constructor to their defaults of
 * 0.5.
 */
package com.eltetia.library_picture_editor.bean;

/**
 * 白平衡
 */
public class WhiteBalanceBean {

    public final float temperature_default = 0.5f;
    public float temperature;

    public final float tint_default = 0.5f;
    public float tint;

    public WhiteBalanceBean(){

        temperature=temperature_default;

        tint=tint_default;

    }
}
