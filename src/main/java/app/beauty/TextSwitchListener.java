/*
 * Applies the custom-text switch. Its state goes into the shared show_text flag, the sticker shows
 * the field's trimmed text when on and an empty string when off, and the view redraws.
 */
package app.beauty;

import android.widget.EditText;

import com.cy.switchbuttonniubility.SimpleSwitchButton;

import config.FilterEditConfig;

public final class TextSwitchListener implements SimpleSwitchButton.OnCheckedChangeListener {
    public final FilterTabAdapter page; public final EditText textEdit;
    public TextSwitchListener(FilterTabAdapter page, EditText textEdit) {
        this.page = page; this.textEdit = textEdit;
    }

    @Override public void onCheckedChanged(SimpleSwitchButton button, boolean showText, boolean b) {
        FilterEditConfig.TextEditFlags.show_text = showText;
        // Turning off does not clear the EditText, so switching back on shows the same text again.
        page.controller.stickerView.customText = showText ? textEdit.getText().toString().trim() : "";
        page.controller.stickerView.invalidate();
    }
}
