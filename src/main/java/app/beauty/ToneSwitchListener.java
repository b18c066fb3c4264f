/*
 * Turns one FilterItem on or off as its switch flips: onCheckedChanged passes entry.index and the
 * new checked state z to the panel's controller, ignoring the second boolean.
 */
package app.beauty;

import com.cy.switchbuttonniubility.SimpleSwitchButton;
import config.FilterEditConfig.FilterItem;

/**
 * Listener for a specific tone entry toggle.
 */
public final class ToneSwitchListener implements SimpleSwitchButton.OnCheckedChangeListener {
    public final FilterTabAdapter panel;
    public final FilterItem entry;

    public ToneSwitchListener(FilterTabAdapter panel, FilterItem entry) {
        this.panel = panel;
        this.entry = entry;
    }

    @Override
    public final void onCheckedChanged(SimpleSwitchButton button, boolean z, boolean z1) {
        panel.controller.toggleItem(entry.index, z);
    }
}
