/*
 * Immutable menu entry carrying a mode value, a drawable resource id and a string resource id, all
 * fixed at construction.
 */
package com.cy.module_camera.bean;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class MenuBean {
    @DrawableRes
    private int srcID;
    @StringRes
    private int strId;
    private int mode;

    /**
     * The arguments come in the order mode, drawable, string, which differs from the field order.
     */
    public MenuBean(int mode, int srcID, int strId) {
        this.mode = mode;
        this.srcID = srcID;
        this.strId = strId;
    }

    public final int getMode() {
        return this.mode;
    }

    public final int getSrcID() {
        return this.srcID;
    }

    public final int getStrId() {
        return this.strId;
    }
}
