/*
 * Handles the app-name switch on the filter page. Turning it on sets the shared show_appName flag,
 * writes the app's name into the sticker view and redraws. Turning it off is allowed only when the
 * VIP check passes; otherwise the switch is set back on.
 */
package app.beauty;

import com.cy.router.utils.VersionUtils;
import com.cy.switchbuttonniubility.SimpleSwitchButton;
import com.eltetia.library_pay.VipUtils;

import config.FilterEditConfig;

public final class AppNameSwitchListener implements SimpleSwitchButton.OnCheckedChangeListener {
    public final FilterTabAdapter page; public final SimpleSwitchButton appNameSwitch;
    public AppNameSwitchListener(FilterTabAdapter page, SimpleSwitchButton appNameSwitch) {
        this.page = page; this.appNameSwitch = appNameSwitch;
    }

    @Override public void onCheckedChanged(SimpleSwitchButton button, boolean showAppName, boolean b) {
        if (showAppName) {
            FilterEditConfig.TextEditFlags.show_appName = true;
            page.controller.stickerView.appNameText = VersionUtils.getAppName(page.activity);
            page.controller.stickerView.invalidate();
            return;
        }
        // Hiding the name is gated. When requireVip returns false, the flag and sticker text are
        // left as they were and the switch is re-checked, so the name stays shown.
        if (VipUtils.requireVip(page.editListener.activity)) {
            FilterEditConfig.TextEditFlags.show_appName = false;
            page.controller.stickerView.appNameText = "";
            page.controller.stickerView.invalidate();
        } else {
            appNameSwitch.setChecked(true);
        }
    }
}
