/*
 * Passes the camera's texture width and height and a mirror flag to onTextureSizeChanged for its
 * native handle. The sizes are read when the task runs, not when it is created.
 */
package com.cy.module_camera;

public final class TextureSizeUpdateTask implements Runnable {
    public final GLSurfaceViewCamera camera;
    public final boolean mirror;

    public TextureSizeUpdateTask(GLSurfaceViewCamera camera, boolean mirror) {
        this.camera = camera;
        this.mirror = mirror;
    }

    @Override
    public void run() {
        O_g_l_c_m.SingletonHolder.INSTANCE.onTextureSizeChanged(camera.nativeHandle, camera.widthTexture, camera.heightTexture, mirror);
    }
}
