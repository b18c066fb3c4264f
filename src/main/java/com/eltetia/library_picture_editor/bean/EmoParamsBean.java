/*
 * Holds a picture URL fixed at construction plus meimao true, bright .65 and contrast 1 defaults.
 */
package com.eltetia.library_picture_editor.bean;

public class EmoParamsBean {
    private String urlPic;
    public boolean meimao = true;
    public float bright = .65f;
    public float contrast = 1.f;

    public EmoParamsBean(String urlPic) {
        this.urlPic = urlPic;
    }
}
