/*
 * Shows or hides the custom text line of the watermark from its switch, records the choice in
 * TextEditFlags.show_text and redraws the view.
 */
package app.watermark.listener;

import android.widget.EditText;

import com.cy.module_camera.dialog.FilterEditTabAdapter;
import com.cy.switchbuttonniubility.SimpleSwitchButton;

import config.FilterEditConfig;

public final class TextVisibilitySwitchListener  implements SimpleSwitchButton.OnCheckedChangeListener{
    public final FilterEditTabAdapter dialog;
    public final EditText textEditText;

    public TextVisibilitySwitchListener(FilterEditTabAdapter dialog, EditText textEditText) {
        this.dialog = dialog;
        this.textEditText = textEditText;
    }

    @Override
    public void onCheckedChanged(SimpleSwitchButton simpleSwitchButton, boolean show_text, boolean fromUser) {
        FilterEditConfig.TextEditFlags.show_text = show_text;
        if (show_text){
            // Showing takes the trimmed field content, not the stored text_text, so the view
            // matches the field.
            dialog.watermarkView.customText = textEditText.getText().toString().trim();
        }else {
            // Hiding blanks only the drawn text, and the field and text_text are left as they are.
            dialog.watermarkView.customText = "";
        }
        dialog.watermarkView.invalidate();
    }
}
