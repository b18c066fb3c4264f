/*
 * Stores a skin-tone adjustment made of red, green and blue values that start at 1.0, plus ratio
 * 0.20 and temperature 0.5. Each field is private and is read or written through its final getter
 * and setter.
 */
package com.eltetia.library_picture_editor.bean;

/**
 * 肤色关系
 */
public class SkinColorBean {

    private float r = 1.0f;

    private float g = 1.0f;

    private float b = 1.0f;

    private float ratio = 0.20f;

    private float temperature = 0.5f;

    public final float getBlue() {
        return this.b;
    }

    public final float getGreen() {
        return this.g;
    }

    public final float getRed() {
        return this.r;
    }

    public final float getRatio() {
        return this.ratio;
    }

    public final float getTemperature() {
        return this.temperature;
    }

    /**
     * Setters store the value as given, with no range check or clamping.
     */
    public final void setBlue(float blue) {
        this.b = blue;
    }

    public final void setGreen(float green) {
        this.g = green;
    }

    public final void setRed(float red) {
        this.r = red;
    }

    public final void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public final void setTemperature(float temperature) {
        this.temperature = temperature;
    }
}
