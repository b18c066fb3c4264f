/*
 * Holds one blur value; FilterParamsBean.initDefaults stores it under root 1, child 0.
 */
package com.eltetia.library_picture_editor.bean;

public class MopiTyBean {
    public float blur = .36666667f;
}
