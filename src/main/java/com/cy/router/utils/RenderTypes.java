package com.cy.router.utils;

/**
 * Which render the camera renderer records (o_g_l_c_m startR): the current one is the filtered
 * preview.
 */
public final class RenderTypes {
    public static int current = RenderUtils.DEFAULT_MODE;
}
