/*
 * Body of the update-check request, holding the app's package name and channel. Gson serializes
 * it, so the field names become the JSON keys.
 */
package com.cy.router.bean;

import channel.FrameTag;

import android.content.Context;

public class ApkRequestBean {
    private String pkgName;
    private String channel;

    public ApkRequestBean(Context context) {
        this.pkgName = context.getPackageName();
        this.channel = FrameTag.getChannel(context);
    }
}
