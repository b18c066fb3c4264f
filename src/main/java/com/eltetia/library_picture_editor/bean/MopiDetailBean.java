/*
 * Holds one ratio value that defaults to .7.
 */
package com.eltetia.library_picture_editor.bean;

public class MopiDetailBean {
    public float ratio = .7f;
}
