/*
 * Response parser installed as the album controller's crop callback; it keeps the click listener
 * that installed it.
 */
package com.eltetia.library_picture_editor;

import com.cy.router.sdk.request.ResponseParser;

public final class EditCropCallback extends ResponseParser {
    public final EditMainListener owner;

    public EditCropCallback(EditMainListener editMainListener) {
        this.owner = editMainListener;
    }
}
