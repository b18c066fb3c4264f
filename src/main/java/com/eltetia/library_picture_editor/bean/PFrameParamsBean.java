/*
 * Holds one picture URL fixed at construction.
 */
package com.eltetia.library_picture_editor.bean;

public class PFrameParamsBean {
    private String urlPic;

    public PFrameParamsBean(String urlPic) {
        this.urlPic = urlPic;
    }
}
