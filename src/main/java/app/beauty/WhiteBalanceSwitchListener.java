package app.beauty;

import com.cy.switchbuttonniubility.SimpleSwitchButton;
import config.FilterEditConfig.FilterItem;

/**
 * Same functionality as ToneSwitchListener: toggles a filter item when the
 * user flips the switch.
 */
public final class WhiteBalanceSwitchListener implements SimpleSwitchButton.OnCheckedChangeListener {
    public final FilterTabAdapter panel;
    public final FilterItem entry;

    public WhiteBalanceSwitchListener(FilterTabAdapter panel, FilterItem entry) {
        this.panel = panel;
        this.entry = entry;
    }

    /**
     * The body matches ToneSwitchListener: the second argument and entry.index go to toggleItem,
     * and the third argument is unused. Keep the two listeners in step when changing either.
     */
    @Override
    public final void onCheckedChanged(SimpleSwitchButton button, boolean z, boolean z1) {
        panel.controller.toggleItem(entry.index, z);
    }
}
