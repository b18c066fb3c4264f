/*
 * Mirrors the product switch into the shared show_product flag and the sticker view's product
 * text, then redraws.
 */
package app.beauty;

import android.widget.EditText;

import com.cy.switchbuttonniubility.SimpleSwitchButton;

import config.FilterEditConfig;

public final class ProductSwitchListener implements SimpleSwitchButton.OnCheckedChangeListener {
    public final FilterTabAdapter page; public final EditText productEdit;
    public ProductSwitchListener(FilterTabAdapter page, EditText productEdit) {
        this.page = page; this.productEdit = productEdit;
    }

    @Override public void onCheckedChanged(SimpleSwitchButton button, boolean show_product, boolean b) {
        FilterEditConfig.TextEditFlags.show_product = show_product;
        // When off, the sticker text becomes an empty string but the EditText keeps its content,
        // so switching back on shows the same trimmed text again.
        page.controller.stickerView.productText = show_product ? productEdit.getText().toString().trim() : "";
        page.controller.stickerView.invalidate();
    }
}
