/*
 * Copies the switch state into the static FilterEditConfig.TextEditFlags.show_time flag and into
 * the controller's stickerView, so the two stay in step. Because the flag is static, every reader
 * in the process sees the change.
 */
package app.beauty;

import config.FilterEditConfig;
import com.cy.switchbuttonniubility.SimpleSwitchButton;

/**
 * SimpleSwitchButton.OnCheckedChangeListener 的实现: 切换是否显示时间.
 */
public final class OwnerSwitchListener implements SimpleSwitchButton.OnCheckedChangeListener {
    public final FilterTabAdapter owner;

    public OwnerSwitchListener(FilterTabAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(SimpleSwitchButton view, boolean isChecked, boolean notifyListener) {
        FilterEditConfig.TextEditFlags.show_time = isChecked;
        owner.controller.stickerView.setShowTime(isChecked);
    }
}
