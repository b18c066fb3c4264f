/*
 * Holds x, y and z at zero, translateZ at .625 and two mirror flags that start false.
 */
package com.eltetia.library_picture_editor.bean;

public class D3Bean {
    public float x = .0f;
    public float y = .0f;
    public float z = .0f;
    public float translateZ = .625f;
    public boolean mirror_horizontal = false;
    public boolean mirror_vertical = false;
}
