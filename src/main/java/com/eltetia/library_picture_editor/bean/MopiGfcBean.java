/*
 * Holds one ratio value that defaults to .6.
 */
package com.eltetia.library_picture_editor.bean;

public class MopiGfcBean {
    public float ratio = .6f;
}
