package com.cy.router.utils;

/**
 * Draw modes of the camera renderer (o_g_l_c_m onDrawFrame).
 */
public final class RenderUtils {
    /** The preview as the filters make it. */
    public static final int DEFAULT_MODE = 0;
}
