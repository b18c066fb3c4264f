/*
 * Pairs a string resource id, checked by @StringRes, with a type_filter string; both are fixed at
 * construction.
 */
package com.eltetia.library_picture_editor.bean;

import androidx.annotation.StringRes;

public class PictureEditFilterBean {
    @StringRes
    private int id;
    private String type_filter;

    public PictureEditFilterBean(@StringRes int id_res, String type_filter) {
        this.id = id_res;
        this.type_filter = type_filter;
    }
}
