/*
 * Holds the app's package name and the channel FrameTag reports for the given context, both read
 * once in the constructor, plus a debug flag fixed at false.
 */
package com.cy.router.sdk.bean;

import channel.FrameTag;

import android.content.Context;

public class AdParamsRequestBean {

    private String pkgName = "";
    private String channel = "";
    private final boolean debug = false;

    public AdParamsRequestBean(Context context) {
        this.pkgName = context.getPackageName();
        this.channel = FrameTag.getChannel(context);
    }
}
