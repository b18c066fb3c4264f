/*
 * JNI bridge to the o_g_l_c_m native library, which the static initializer loads when the class is
 * first used. Every method except onSurfaceCreated takes the long handle that onSurfaceCreated
 * returns. The camera view treats 0 as no handle and resets its copy to 0 after
 * onSurfaceDestroyed.
 */
package com.cy.module_camera;

import android.view.Surface;

public class O_g_l_c_m {
	public static final int INIT_STATE;

	static {
		INIT_STATE = 0;
		System.loadLibrary("o_g_l_c_m");
	}

	// 单例实例
	public static final class SingletonHolder {
		/**
		 * Holder idiom: the single instance is created once, when SingletonHolder is first
		 * accessed.
		 */
		public static final O_g_l_c_m INSTANCE = new O_g_l_c_m();
	}

	/**
	 * Takes the camera OES texture id and a JSON string, and returns the handle that every other
	 * call takes.
	 */
	public native long onSurfaceCreated(int textId,String s);

	public native void onWindowSizeChanged(long handle,int windowWidth, int windowHeight);

	public native void changeParams(long handle,String properties);
	
	public native int[] getWHOut(long handle);

	public native void onSurfaceDestroyed(long handle);

	public native void onTextureSizeChanged(long handle,int textureWidth, int textureHeight, boolean cropFlag);

	public native void onDrawFrame(long handle,float[] mvpMatrix, int mDefaultMode);

	public native void setImgE(long handle,int w, int h, byte[] data, float[][] t, int[][] i, boolean[] a, boolean topai);

	public native void setF(long handle,int[] w, int[] h, byte[][] data);

	public native void startR(long handle,Surface surface, int recordMode);

	public native void stopR(long handle);
	public native void read_c(long handle,byte[] arr);
	public native void set_t(long handle,int w,int h,byte[] arr);
	public native void startG(long handle,String audioPath,int w,int h,int i1,int i2);
	public native void stopG(long handle);

	public native void setFrame(long handle,int sw, int sh, byte[] img1, float[][] r, int[][] wh,boolean[] b,boolean mirro);
}
