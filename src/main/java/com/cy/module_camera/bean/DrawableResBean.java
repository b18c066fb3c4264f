/*
 * Pairs a drawable resource id with an optional string resource id. Both are set only through the
 * two constructors, and no getter reads them back.
 */
package com.cy.module_camera.bean;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class DrawableResBean {
    @DrawableRes
    private int resId_pic;
    @StringRes
    private int resId_string;

    /**
     * Leaves the string id at its default of zero.
     */
    public DrawableResBean(int resId_pic) {
        this.resId_pic = resId_pic;
    }

    public DrawableResBean(int resId_pic, int resId_string) {
        this.resId_pic = resId_pic;
        this.resId_string = resId_string;
    }
}
