/*
 * Carries a vertex string, empty by default, with integer width and height.
 */
package com.eltetia.library_picture_editor.bean;

public class D3ParamsBean {
    public String vertex = "";
    public int width;
    public int height;
}
