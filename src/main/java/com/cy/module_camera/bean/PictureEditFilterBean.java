/*
 * Pairs a string resource id with a filter type string. Both are set once in the constructor, and
 * nothing here reads them.
 */
package com.cy.module_camera.bean;

import androidx.annotation.StringRes;

public class PictureEditFilterBean {
    @StringRes
    private int id;
    private String type_filter;

    public PictureEditFilterBean(int id, String type_filter) {
        this.id = id;
        this.type_filter = type_filter;
    }
}
