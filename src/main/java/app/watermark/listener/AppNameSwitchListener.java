/*
 * Keeps the app-name line of the watermark in step with its switch by writing both the shared
 * FilterEditConfig flag and the text the watermark view holds, then redrawing. Turning it on is
 * always accepted, and turning it off goes through the VIP check below.
 */
package app.watermark.listener;

import com.cy.module_camera.dialog.FilterEditTabAdapter;
import com.cy.router.utils.VersionUtils;
import com.cy.switchbuttonniubility.SimpleSwitchButton;
import com.eltetia.library_pay.VipUtils;

import config.FilterEditConfig;

public final class AppNameSwitchListener implements SimpleSwitchButton.OnCheckedChangeListener {
    public final FilterEditTabAdapter dialog;
    public final SimpleSwitchButton appNameSwitch;

    public AppNameSwitchListener(FilterEditTabAdapter dialog, SimpleSwitchButton appNameSwitch) {
        this.dialog = dialog;
        this.appNameSwitch = appNameSwitch;
    }

    @Override
    public void onCheckedChanged(SimpleSwitchButton simpleSwitchButton, boolean checked, boolean fromUser) {
        if (checked) {
            FilterEditConfig.TextEditFlags.show_appName = true;
            // The name is read fresh from the context on each switch-on rather than from
            // getText_appName_default, which ResetWatermarkClickListener uses.
            dialog.watermarkView.appNameText = VersionUtils.getAppName(dialog.editDialog.getContext());
            dialog.watermarkView.invalidate();
        } else {
            // Hiding the app name is only allowed when the check passes; otherwise the switch goes back on
            if (VipUtils.requireVip(dialog.presenter.activity)) {
                FilterEditConfig.TextEditFlags.show_appName = false;
                // Clears the view's text as well as the flag, since the view is handed appNameText
                // directly.
                dialog.watermarkView.appNameText = "";
                dialog.watermarkView.invalidate();
            } else {
                // If setChecked notifies this listener, the call re-enters with checked true and
                // the show branch restores the flag and the text.
                appNameSwitch.setChecked(true);
            }
        }
    }
}
