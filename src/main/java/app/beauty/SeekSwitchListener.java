/*
 * Turning the switch on always goes straight to controller.toggleItem. Turning it off first calls
 * VipUtils.requireVip. If that returns false, the switch is set back to checked and nothing is
 * toggled, so the item stays enabled.
 */
package app.beauty;

import config.FilterEditConfig;
import com.cy.switchbuttonniubility.SimpleSwitchButton;
import com.eltetia.library_pay.VipUtils;

/**
 * SimpleSwitchButton.OnCheckedChangeListener 的实现: 关闭开关前先经过 VIP 检查, 未通过则恢复选中.
 */
public final class SeekSwitchListener implements SimpleSwitchButton.OnCheckedChangeListener {
    public final FilterTabAdapter owner;
    public final FilterEditConfig.FilterItem item;

    public SeekSwitchListener(FilterTabAdapter owner, FilterEditConfig.FilterItem entryItem) {
        this.owner = owner;
        this.item = entryItem;
    }

    @Override
    public final void onCheckedChanged(SimpleSwitchButton view, boolean isChecked, boolean notifyListener) {
        if (!isChecked && !VipUtils.requireVip(owner.editListener.activity)) {
            view.setChecked(true);
            return;
        }
        owner.controller.toggleItem(item.paramId, isChecked);
    }
}
