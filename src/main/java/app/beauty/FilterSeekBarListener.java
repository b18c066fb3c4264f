/*
 * Seek bar listener that turns a slider's progress into one field of a D3Bean and shows the value
 * in the matching label. It then rebuilds the bean's param on the panel and asks the panel to
 * refresh. The index given at construction picks both the field and the label.
 */
package app.beauty;

import android.widget.TextView;

import com.cy.seekbarniubility.SeekBarSimple;
import com.cy.switchbuttonniubility.SimpleSwitchButton;
import com.eltetia.library_picture_editor.bean.D3Bean;

import config.FilterEditConfig.FilterItem;
import filter.ParamFactory;

public final class FilterSeekBarListener extends SeekBarSimple.OnSeekBarChangeListener {
    public final FilterTabAdapter editor;
    public final int index;
    public final D3Bean bean;
    public final TextView[] labels;
    public final FilterItem item;
    public final SimpleSwitchButton switchButton;

    public FilterSeekBarListener(FilterTabAdapter editor, int index, D3Bean bean,
                          TextView[] labels, FilterItem item, SimpleSwitchButton sbEnable3D) {
        this.editor = editor;
        this.index = index;
        this.bean = bean;
        this.labels = labels;
        this.item = item;
        this.switchButton = sbEnable3D;
    }

    @Override
    public void onProgressChanged(int progress) {
        String label;
        switch (index) {
            default:
                label = "";
                break;
            case 0:
                // Progress becomes a fraction by dividing by 100, and the label shows that
                // fraction times 360 cut to an int, so progress 25 stores 0.25 and shows 90.
                bean.z = progress * 1.0f / 100.0f;
                label = String.valueOf((int) (360.0f * bean.z));
                break;
            case 1:
                bean.y = progress * 1.0f / 100.0f;
                label = String.valueOf((int) (360.0f * bean.y));
                break;
            case 2:
                bean.x = progress * 1.0f / 100.0f;
                label = String.valueOf((int) (360.0f * bean.x));
                break;
            // translateZ uses the same fraction, but its label shows the raw progress rather than
            // a value times 360.
            case 3:
                bean.translateZ = progress * 1.0f / 100.0f;
                label = String.valueOf(progress);
                break;
        }
        labels[index].setText(label);
        // The param is rebuilt from the whole bean, not just the changed field, and stored with
        // the item's enabled flag.
        editor.panel.params.putParam(editor.panel.gson, 8,
                60, ParamFactory.createParam(editor.panel.gson,
                        editor.panel.textureView, bean), item.enabled);
        switchButton.setChecked(true);
        editor.panel.updateParams(false);
    }

    @Override
    public void onStopTrackingTouch(int progress) {
        // updateParams gets false on each progress change and true only here, when the touch ends.
        editor.panel.updateParams(true);
    }
}
