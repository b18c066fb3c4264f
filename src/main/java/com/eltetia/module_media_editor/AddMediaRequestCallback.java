package com.eltetia.module_media_editor;

import android.graphics.Bitmap;

import com.cy.router.sdk.request.ResponseParser;

/**
 * Holds the listener that created it, and through it the clip activity.
 */
public final class AddMediaRequestCallback extends ResponseParser {

    public final AddMediaClickListener clickListener;

    public AddMediaRequestCallback(AddMediaClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /** The picker hands back a list, not a picture: nothing to show. */
    @Override
    public void onBitmap(Bitmap bitmap) {
    }
}
