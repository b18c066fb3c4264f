package com.cy.module_camera;

/** Reads back what the renderer stand-in (stubs/native/o_g_l_c_m.c) was last given. */
public final class RendererProbe {
    static {
        O_g_l_c_m.SingletonHolder.INSTANCE.getClass(); // the renderer's library is loaded with its bridge
    }

    /** The params JSON the renderer behind handle holds: the one it was created with, then the last changeParams. */
    public static native String params(long handle);
}
