package com.eltetia.module_media_editor;

/**
 * Holds the listener that created it, and through it the clip activity.
 */
public final class AddMediaRequestCallback {

    public final AddMediaClickListener clickListener;

    public AddMediaRequestCallback(AddMediaClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
