/*
 * Holds the export settings for one picture: source path, output extension, Bitmap.CompressFormat
 * (JPEG by default), quality (95 within 0 to 100) and a scale between scale_min .01 and scale_max
 * 1. Listeners mutate one shared instance while the user edits, and the setters store values
 * without clamping. serializeToJson snapshots the state into json_bean, and a later
 * restoreFromJson puts the editable fields back.
 */
package com.eltetia.library_picture_editor.bean;

import android.graphics.Bitmap;

import com.google.gson.Gson;

public class CompressBean {
    public CompressBean(String path) {
        this.path = path;
    }

    private String path;
    public static final String PIC_TYPE_JPEG = ".jpg";
    public static final String PIC_TYPE_PNG = ".png";
    public static final String PIC_TYPE_WEBP = ".webp";
    /**
     * These are instance fields, not static, so every bean carries its own copy and Gson writes
     * them into the snapshot.
     */
    public final int QUALITY_MAX = 100;
    public final int QUALITY_MIN = 0;
    public final int QUALITY_DEFAULT = 95;

    private float scale_min = .01f;
    public final float scale_max = 1.f;
    private float scale = 1.f;
    private int quality = QUALITY_DEFAULT;
    private String pic_type = PIC_TYPE_JPEG;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    public final String getPath() {
        return path;
    }

    public final int getQuality() {
        return quality;
    }

    public final float getScaleMin() {
        return scale_min;
    }

    public final float getScale() {
        return scale;
    }

    public final void setQuality(int quality) {
        this.quality = quality;
    }

    public final Bitmap.CompressFormat getCompressFormat() {
        return compressFormat;
    }

    public final String getPicType() {
        return pic_type;
    }

    public final void setPicType(String type) {
        this.pic_type = type;
    }

    public final void setCompressFormat(Bitmap.CompressFormat compressFormat) {
        this.compressFormat = compressFormat;
    }

    public final void setScaleMin(float scaleMin) {
        this.scale_min = scaleMin;
    }

    public final void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * Holds the last snapshot text; being a plain private field, it is itself included in the next
     * serializeToJson output.
     */
    private String json_bean = "";

    public final void serializeToJson(Gson gson) {
        json_bean = gson.toJson(this);
    }

    /**
     * Copies only format, quality, scale and pic type from the parsed snapshot; path and scale_min
     * keep their current values. A null parse result leaves the bean unchanged.
     */
    public final void restoreFromJson(Gson gson) {
        final CompressBean temp_bean = gson.fromJson(json_bean, CompressBean.class);
        if (temp_bean == null) return;
        this.compressFormat = temp_bean.compressFormat;
        this.quality = temp_bean.quality;
        this.scale = temp_bean.scale;
        this.pic_type = temp_bean.pic_type;
    }
}
