/*
 * Holds a scale starting at 1 and background R, G, B and A components all starting at 0.
 */
package com.eltetia.library_picture_editor.bean;

public class PhotoFrameBean {
    private float scale = 1.f;
    private int bg_R = 0;
    private int bg_G = 0;
    private int bg_B = 0;
    private int bg_A = 0;

    public PhotoFrameBean() {
    }
}
