package com.eltetia.module_media_editor;

import com.cy.router.sdk.request.ResponseParser;

/**
 * Holds the listener that created it, and through it the clip activity.
 */
public final class AddMediaRequestCallback extends ResponseParser {

    public final AddMediaClickListener clickListener;

    public AddMediaRequestCallback(AddMediaClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
