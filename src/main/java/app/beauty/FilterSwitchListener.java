/*
 * Handles the on/off switch of one filter entry. It writes the open state for item.paramId into
 * the controller's shared params and then asks the controller to apply them again. Turning the
 * switch on also checks the outer adapter's switch; turning it off leaves that switch as it is.
 */
package app.beauty;

import config.FilterEditConfig;
import com.cy.switchbuttonniubility.SimpleSwitchButton;
import com.eltetia.library_picture_editor.bean.FilterParamsBean;

/**
 * SimpleSwitchButton.OnCheckedChangeListener 的实现: 切换滤镜参数的开关并更新参数.
 */
public final class FilterSwitchListener implements SimpleSwitchButton.OnCheckedChangeListener {
    public final FilterPanelController.ToneTabAdapter outer;

    public final FilterEditConfig.FilterItem item;

    public FilterSwitchListener(FilterPanelController.ToneTabAdapter outerRef, FilterEditConfig.FilterItem entryItem) {
        this.outer = outerRef;
        this.item = entryItem;
    }

    @Override
    public final void onCheckedChanged(SimpleSwitchButton view, boolean isChecked, boolean notifyListener) {
        FilterParamsBean params = outer.controller.params;
        params.setNestedParamOpen(isChecked, outer.controller.gson, 2, 8, item.paramId);
        if (isChecked) {
            outer.switchButton.setChecked(true);
        }
        // Runs for both on and off, so the preview follows the switch either way.
        outer.controller.updateParams(true);
    }
}
