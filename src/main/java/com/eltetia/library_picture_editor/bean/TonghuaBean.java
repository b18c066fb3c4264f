package com.eltetia.library_picture_editor.bean;

/**
 * 同屏绘画
 */
public class TonghuaBean {
}
