/*
 * Shows or hides the product line of the watermark from its switch, storing the choice in
 * FilterEditConfig and redrawing the view after each change.
 */
package app.watermark.listener;

import android.widget.EditText;

import com.cy.module_camera.dialog.FilterEditTabAdapter;
import com.cy.switchbuttonniubility.SimpleSwitchButton;

import config.FilterEditConfig;

public final class ProductVisibilitySwitchListener  implements SimpleSwitchButton.OnCheckedChangeListener{
    public final FilterEditTabAdapter dialog;
    public final EditText productEditText;

    public ProductVisibilitySwitchListener(FilterEditTabAdapter dialog, EditText productEditText) {
        this.dialog = dialog;
        this.productEditText = productEditText;
    }

    @Override
    public void onCheckedChanged(SimpleSwitchButton simpleSwitchButton, boolean show_product, boolean fromUser) {
        FilterEditConfig.TextEditFlags.show_product = show_product;
        if (show_product){
            // Showing re-reads the trimmed field instead of TextEditFlags.text_product, so the
            // view matches what the field holds now.
            dialog.watermarkView.productText = productEditText.getText().toString().trim();
        }else {
            // Hiding blanks only the view's text, and the field and the stored text_product keep
            // their value for the next switch-on.
            dialog.watermarkView.productText = "";
        }
        dialog.watermarkView.invalidate();
    }
}
