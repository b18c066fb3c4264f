/*
 * Handles one slider on a color page. Index 0 edits the bean's ratio and index 1 its temperature,
 * each set to progress divided by 100, so progress 37 gives 0.37. Every change echoes the number
 * and writes the bean to the panel params. It also records the bean in the adapter's colorMap,
 * turns the tab switch on, runs checkSwitchOn and refreshes with updateParams(false). Releasing
 * the thumb refreshes once more with updateParams(true).
 */
package app.beauty;

import android.widget.TextView;

import com.cy.seekbarniubility.SeekBarGradient;
import com.eltetia.library_picture_editor.bean.SkinColorBean;
import com.eltetia.library_picture_editor.bean.SkiniColorListBean;

public final class SeekBarChangeListener extends SeekBarGradient.OnSeekBarChangeListener {
    
    public final SkinColorPagerAdapter owner;
    public final int index;
    public final SkinColorBean colorBean;
    public final TextView[] arrayTvProgress;
    public final SkiniColorListBean.DataBean colorData;
    public final int position;

    public SeekBarChangeListener(SkinColorPagerAdapter owner, int index, SkinColorBean colorBean, TextView[] arrayTvProgress, SkiniColorListBean.DataBean colorData, int position) {
        this.owner = owner;
        this.index = index;
        this.colorBean = colorBean;
        this.arrayTvProgress = arrayTvProgress;
        this.colorData = colorData;
        this.position = position;
    }

    @Override
    public void onProgressChanged(int progress) {
        switch (index) {
            case 0:
                colorBean.setRatio(progress * 1f / 100);
                break;
            case 1:
                colorBean.setTemperature(progress * 1f / 100);
                break;
        }
        arrayTvProgress[index].setText(String.valueOf(progress));
        // The bean is written with the page's VIP flag at the same four indices (1, 2, 1, 1) that
        // bindPage reads back through resolveDeepBean.
        owner.parent.editorPanel.panel.params.putNestedParam(owner.parent.editorPanel.panel.gson, 1, 2, 1, 1, colorBean, colorData.isVip());
        owner.colorMap.put(position,colorBean);
        owner.parent.switchButton.setChecked(true);
        FilterPanelController.SkinTabAdapter.checkSwitchOn(owner.parent.editorPanel);
        owner.parent.editorPanel.panel.updateParams(false);
    }

    @Override
    public void onStopTrackingTouch(int progress) {
        owner.parent.editorPanel.panel.updateParams(true);
    }

}
