/*
 * Plain width and height pair, built from raw ints or copied out of an android.util.Size.
 */
package com.cy.module_camera.bean;

import android.util.Size;

public class Size__ {
    private int width;
    private int height;

    public Size__(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Copies both values once; passing a null size throws a NullPointerException.
     */
    public Size__(Size size) {
        this.width = size.getWidth();
        this.height = size.getHeight();
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }
}
