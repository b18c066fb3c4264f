/*
 * On dismiss, drops the renderer if the trimmed text is empty, then reports the final renderer for
 * the dialog's position. A dialog closed with blank text therefore leaves the listener holding
 * null.
 */
package com.eltetia.library_picture_editor.dialog;

import android.content.DialogInterface;
import android.text.TextUtils;

public final class TextDialogDismissListener implements DialogInterface.OnDismissListener {
    public final DialogText dialogText;

    public final DialogText.OnStickerChangeListener callback;

    public TextDialogDismissListener(DialogText dialogText, DialogText.OnStickerChangeListener callback) {
        this.dialogText = dialogText;
        this.callback = callback;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Whitespace-only text is treated as empty, the same rule StickerTextWatcher uses.
        if (TextUtils.isEmpty(dialogText.editText.getText().toString().trim())) {
            dialogText.renderer = null;
        }
        callback.onStickerChanged(dialogText.position, dialogText.renderer);
    }
}
