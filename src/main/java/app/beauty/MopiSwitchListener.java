/*
 * Handles the skin section's switch: it opens or closes a nested entry in the editor params, keeps
 * the section checkbox in step, and refreshes the preview.
 */
package app.beauty;

import com.cy.switchbuttonniubility.SimpleSwitchButton;
import com.eltetia.library_picture_editor.bean.FilterParamsBean;

public final class MopiSwitchListener implements SimpleSwitchButton.OnCheckedChangeListener {
    public final FilterPanelController.SkinTabAdapter section;

    public MopiSwitchListener(FilterPanelController.SkinTabAdapter section) {
        this.section = section;
    }

    @Override
    public final void onCheckedChanged(SimpleSwitchButton ok, boolean checked, boolean y) {
        section.editor.params.setNestedParamOpen(
                checked,
                section.editor.gson,
                1,
                2,
                0
        );
        // Turning on always ticks the checkbox. Turning off clears it only when
        // FilterParamsBean.isVipLocked returns false for these params, so a locked state keeps the
        // box ticked.
        if (checked) {
            section.checkBox.setChecked(true);
        } else if (!FilterParamsBean.isVipLocked(
                section.editor.gson,
                section.editor.params,
                1
        )) {
            section.checkBox.setChecked(false);
        }
        // The preview is refreshed in both directions, whatever happened to the checkbox.
        section.editor.updateParams(true);
    }
}
