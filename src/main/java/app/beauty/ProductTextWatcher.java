/*
 * Keeps the product label in step while the user types. Each change stores the trimmed field text
 * in the shared text_product flag and in the sticker view, redraws, and turns the product switch
 * on.
 */
package app.beauty;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.cy.switchbuttonniubility.SimpleSwitchButton;

import config.FilterEditConfig;

public final class ProductTextWatcher implements TextWatcher {
    public final FilterTabAdapter page; public final EditText productEdit; public final SimpleSwitchButton productSwitch;
    public ProductTextWatcher(FilterTabAdapter page, EditText productEdit, SimpleSwitchButton productSwitch) {
        this.page = page; this.productEdit = productEdit;
        this.productSwitch = productSwitch;
    }

    @Override
    public void afterTextChanged(Editable s) { }
    @Override
    public void beforeTextChanged (CharSequence s,int start,int count,int after) { }
    @Override
    public void onTextChanged (CharSequence s,int start,int before,int count) {
        String prod = productEdit.getText().toString().trim();
        FilterEditConfig.TextEditFlags.text_product = prod;
        page.controller.stickerView.productText = prod;
        page.controller.stickerView.invalidate();
        // Editing forces the switch on, so the label becomes visible. Input of only spaces still
        // turns it on, with an empty label.
        productSwitch.setChecked(true);
    }
}
