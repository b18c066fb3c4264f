/*
 * Stores the time switch state in TextEditFlags.show_time and passes it to the watermark view.
 */
package app.watermark.listener;

import com.cy.module_camera.dialog.FilterEditTabAdapter;
import com.cy.switchbuttonniubility.SimpleSwitchButton;

import config.FilterEditConfig;

public final class TimeVisibilitySwitchListener  implements SimpleSwitchButton.OnCheckedChangeListener{
    public final FilterEditTabAdapter dialog;

    public TimeVisibilitySwitchListener(FilterEditTabAdapter dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(SimpleSwitchButton simpleSwitchButton, boolean show_time, boolean fromUser) {
        FilterEditConfig.TextEditFlags.show_time = show_time;
        // Unlike the text listeners, no invalidate is called here, so any redraw on this path
        // depends on setShowTime.
        dialog.watermarkView.setShowTime(show_time);
    }
}
