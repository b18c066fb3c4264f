/*
 * Refreshes three colour-balance sliders and their number labels whenever a RadioGroup choice
 * changes, reading the r, g and b values of the chosen tone entry from a ColorBalanceBean that the
 * slider listeners also edit.
 */
package app.beauty;

import android.widget.RadioGroup;
import android.widget.TextView;

import com.cy.seekbarniubility.SeekBarGradient;
import com.eltetia.library_picture_editor.bean.ColorBalanceBean;

public final class ColorBalanceRadioListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Shared with the slider listeners, so each redraw shows whatever the bars last wrote into the
     * bean.
     */
    public final ColorBalanceBean bean;
    public final SeekBarGradient[] gradients;
    public final TextView[] views;

    public ColorBalanceRadioListener(ColorBalanceBean bean, SeekBarGradient[] gradients, TextView[] views) {
        this.bean = bean;
        this.gradients = gradients;
        this.views = views;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // rb_shadow picks entry 0 of mapRGBBean, rb_zhongjiandiao entry 1, and any other id,
        // including -1 for a cleared group, entry 2.
        ColorBalanceBean.RGBBean rgbBean = checkedId == ViewIds.rb_shadow ? bean.mapRGBBean.get(0) : checkedId == ViewIds.rb_zhongjiandiao ? bean.mapRGBBean.get(1) : bean.mapRGBBean.get(2);
        float[] values = {rgbBean.r, rgbBean.g, rgbBean.b};
        int index = 0;
        while (true) {
            SeekBarGradient[] bars = gradients;
            // The loop runs once per bar, so views must hold at least as many labels as gradients,
            // and gradients must hold no more than the three values.
            if (index >= bars.length) {
                return;
            }
            // Truncating scale by 100: a stored 0.257 becomes 25, which both the bar and its label
            // show.
            int progress = (int) (values[index] * 100.0f);
            bars[index].setProgress(progress);
            views[index].setText(String.valueOf(progress));
            index++;
        }
    }
}
