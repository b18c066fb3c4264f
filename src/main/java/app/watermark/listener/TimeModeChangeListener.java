/*
 * Sets FilterEditConfig.ToggleFlags.showTime from the radio group: false only when rb_tongshi is
 * checked, and true for any other id, including -1 when the group is cleared.
 */
package app.watermark.listener;

import android.widget.RadioGroup;

import com.cy.module_camera.IdResources;

import config.FilterEditConfig;

public final class TimeModeChangeListener implements RadioGroup.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        FilterEditConfig.ToggleFlags.showTime = checkedId != IdResources.rb_tongshi;
    }
}
