/*
 * Groups the radius, amount and threshold for unsharp-mask sharpening as private fields with fixed
 * starting values.
 */
package com.eltetia.library_picture_editor.bean;

/**
 * 锐化-非锐化掩蔽(USM) 调整的属性参数
 */
public class SharpenUsmBean {

    private float radius = 0.5f;

    /**
     * 0.5默认
     */
    private float amount = 0.5f;

    private float threshold = 0.078431375f;


}
