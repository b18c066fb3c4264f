/*
 * Restores the watermark's text settings to their defaults on click. The app name is shown, the
 * product text goes back to its default but hidden, and the custom text and time are switched off.
 * Some values are written directly and others are left to the switches' listeners, with one redraw
 * at the end.
 */
package app.watermark.listener;

import android.view.View;
import android.widget.EditText;

import com.cy.module_camera.dialog.FilterEditTabAdapter;
import com.cy.switchbuttonniubility.SimpleSwitchButton;

import click.ClickListenerBase;
import config.FilterEditConfig;

public final class ResetWatermarkClickListener extends ClickListenerBase {
    public final FilterEditTabAdapter dialog;
    public final SimpleSwitchButton appNameSwitch;
    public final EditText productEditText;
    public final SimpleSwitchButton productSwitch;
    public final SimpleSwitchButton textSwitch;
    public final SimpleSwitchButton timeSwitch;

    public ResetWatermarkClickListener(FilterEditTabAdapter dialog,
                                       FilterEditTabAdapter adapter,
                                       SimpleSwitchButton appNameSwitch,
                                       EditText productEditText,
                                       SimpleSwitchButton productSwitch,
                                       SimpleSwitchButton textSwitch,
                                       SimpleSwitchButton timeSwitch) {
        super(adapter);
        this.dialog = dialog;
        this.appNameSwitch = appNameSwitch;
        this.productEditText = productEditText;
        this.productSwitch = productSwitch;
        this.textSwitch = textSwitch;
        this.timeSwitch = timeSwitch;
    }

    @Override
    public void onViewClick(View view) {
        dialog.watermarkView.appNameText = dialog.watermarkView.getText_appName_default();
        appNameSwitch.setChecked(true);
        // The config is set before the field, so text_product holds the default even if no watcher
        // runs on the field.
        FilterEditConfig.TextEditFlags.text_product = dialog.watermarkView.getText_product_default();
        // If ProductTextWatcher is attached to this field, setting the text turns productSwitch
        // on, so the switch is set off only afterwards to leave the product hidden.
        productEditText.setText(dialog.watermarkView.getText_product_default());
        productSwitch.setChecked(false);
        FilterEditConfig.TextEditFlags.show_text = false;
        // The flag and the drawn custom text are cleared here as well as through textSwitch, so
        // the result does not depend on that switch's listener.
        dialog.watermarkView.customText = "";
        textSwitch.setChecked(false);
        timeSwitch.setChecked(false);
        // One redraw covers the view fields written directly above.
        dialog.watermarkView.invalidate();
    }
}
