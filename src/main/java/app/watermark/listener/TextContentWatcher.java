/*
 * Copies the custom text field into the watermark while the user types. On each change the trimmed
 * text goes into TextEditFlags.text_text and the view's customText, the view is redrawn, and the
 * text switch is turned on.
 */
package app.watermark.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.cy.module_camera.dialog.FilterEditTabAdapter;
import com.cy.switchbuttonniubility.SimpleSwitchButton;

import config.FilterEditConfig;

public final class TextContentWatcher implements TextWatcher {
    public final SimpleSwitchButton switchButton;
    public final FilterEditTabAdapter dialog;
    public final EditText editText;

    public TextContentWatcher(FilterEditTabAdapter dialog, EditText editText, SimpleSwitchButton switchButton) {
        this.dialog = dialog;
        this.editText = editText;
        this.switchButton = switchButton;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The field is read in full and trimmed, ignoring the change range passed in.
        String text_text = editText.getText().toString().trim();
        FilterEditConfig.TextEditFlags.text_text = text_text;
        dialog.watermarkView.customText = text_text;
        dialog.watermarkView.invalidate();
        // Turning the switch on keeps the new text visible, and if its listener runs it re-reads
        // the same trimmed field, so the value does not change.
        switchButton.setChecked(true);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
