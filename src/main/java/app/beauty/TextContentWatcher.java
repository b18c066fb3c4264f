/*
 * Keeps the custom text overlay in step with its input field. On every change the trimmed text
 * goes into the shared text_text flag and the sticker view's customText, the view redraws, and the
 * text switch is turned on.
 */
package app.beauty;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.cy.switchbuttonniubility.SimpleSwitchButton;

import config.FilterEditConfig;

public final class TextContentWatcher implements TextWatcher {
    public final FilterTabAdapter page; public final EditText textEdit; public final SimpleSwitchButton textSwitch;
    public TextContentWatcher(FilterTabAdapter page, EditText textEdit, SimpleSwitchButton textSwitch) {
        this.page = page; this.textEdit = textEdit;
        this.textSwitch = textSwitch;
    }

    @Override
    public void afterTextChanged(Editable s) { }
    @Override
    public void beforeTextChanged (CharSequence s,int start,int count,int after) { }
    @Override
    public void onTextChanged (CharSequence s,int start,int before,int count) {
        String text = textEdit.getText().toString().trim();
        FilterEditConfig.TextEditFlags.text_text = text;
        page.controller.stickerView.customText = text;
        page.controller.stickerView.invalidate();
        // Editing forces the switch on, even when the trimmed text is empty.
        textSwitch.setChecked(true);
    }
}
