/*
 * Holds exposure and bright at .5 and contrast at .25.
 */
package com.eltetia.library_picture_editor.bean;

public class GuangxiaoBean {
    public float exposure = .5f;
    public float bright = .5f;
    public float contrast = .25f;
}
