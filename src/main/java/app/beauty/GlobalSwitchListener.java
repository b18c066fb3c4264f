/*
 * Master on/off switch for every edit. It acts only on user toggles. Turning it on restores
 * controller.params from history.current(), turning it off swaps in an empty FilterParamsBean, and
 * both cases end with updateParams(false).
 */
package app.beauty;

import com.cy.switchbuttonniubility.SimpleSwitchButton;
import com.eltetia.library_picture_editor.bean.FilterParamsBean;

public final class GlobalSwitchListener implements SimpleSwitchButton.OnCheckedChangeListener {
    public final FilterPanelController controller;

    public GlobalSwitchListener(FilterPanelController controller) {
        this.controller = controller;
    }

    @Override
    public final void onCheckedChanged(SimpleSwitchButton button, boolean checked, boolean fromUser) {
        // Switch changes made in code arrive with fromUser false and are ignored, so setting the
        // switch's state does not replace the params.
        if (!fromUser) {
            return;
        }
        if (checked) {
            this.controller.params = this.controller.history.current();
        } else {
            this.controller.params = new FilterParamsBean();
        }
        this.controller.updateParams(false);
    }
}
