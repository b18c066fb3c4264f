/*
 * JNI bridge to the native library o_g_l_p_c, which is loaded when the class initialises.
 * onSurfaceCreated takes a Surface and JSON parameters and returns a long handle. Every other
 * method takes that handle as its first argument, so it must come from onSurfaceCreated first.
 */
package com.eltetia.library_picture_editor;

import android.view.Surface;

public class O_g_l_p_c {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        // Because this runs in the static initialiser, a missing library makes class
        // initialisation fail on first use.
        System.loadLibrary("o_g_l_p_c");
    }

    /**
     * A single shared instance; the natives are instance methods, so calls go through an object
     * such as this one.
     */
    public static final class Holder {
        public static final O_g_l_p_c instance = new O_g_l_p_c();
    }

    public native long onSurfaceCreated(Surface surface, String jsonParams);

    public native void onSurfaceChanged(long handler, int surfaceWidth, int surfaceHeight);

    public native void onDrawFrame(long handler, byte[] data, int[] eI, byte[] eF);

    public native void changeParams(long handler, String jsonParams);

    public native void onSurfaceDestroyed(long handler);

    public native void setFrame(long handler, int frameIndex, int rgbaColor, byte[] iTexIndexes, float[][] iParams, int[][] iColors, boolean[] iDarkColorFlags);

    public native void setImgData(long handler, int index, int direction, byte[] imgData);

    public native int[] getWHOut(long handler);

    public native void setF(long handler, int[] decodeTids, int[] wh, byte[][] filterBytes);

    public native void setE(long handler, int fps, int eLength, byte[] bytes, float[][] eParams, int[][] eColors, boolean[] darkColorFlags);
}
