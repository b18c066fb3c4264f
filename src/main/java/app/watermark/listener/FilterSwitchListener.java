/*
 * On/off switch for filter edits in the dialog: on restores the current history params, and off
 * applies an empty FilterParamsBean.
 */
package app.watermark.listener;

import com.cy.module_camera.dialog.DialogFilterEdit;
import com.cy.switchbuttonniubility.SimpleSwitchButton;
import com.eltetia.library_picture_editor.bean.FilterParamsBean;

public final class FilterSwitchListener implements SimpleSwitchButton.OnCheckedChangeListener {

    public final DialogFilterEdit dialog;

    public FilterSwitchListener(DialogFilterEdit dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(SimpleSwitchButton button, boolean checked, boolean byUser) {
        // Changes made from code are ignored, so setting the switch programmatically never
        // overwrites filterParams.
        if (!byUser) {
            return;
        }

        DialogFilterEdit dialog = this.dialog;
        if (checked) {
            dialog.filterParams = dialog.paramsHelper.current();
        } else {
            // The history is left untouched, so switching back on returns to
            // paramsHelper.current().
            dialog.filterParams = new FilterParamsBean();
        }
        dialog.applyParams(false);
    }
}
