/*
 * Reloads the color-balance sliders and their labels from the RGB triple of the tone range picked
 * in a radio group, scaling each fraction by 100.
 */
package com.cy.module_camera.dialog;

import android.widget.RadioGroup;
import android.widget.TextView;

import app.beauty.ViewIds;
import com.cy.seekbarniubility.SeekBarGradient;
import com.eltetia.library_picture_editor.bean.ColorBalanceBean;

public final class RgbRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final ColorBalanceBean bean;
    public final SeekBarGradient[] gradients;
    public final TextView[] views;

    public RgbRadioListener(ColorBalanceBean bean, SeekBarGradient[] gradients, TextView[] views) {
        this.bean = bean;
        this.gradients = gradients;
        this.views = views;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // rb_shadow picks index 0, rb_zhongjiandiao 1, any other id 2.
        ColorBalanceBean.RGBBean rGBBean = checkedId == ViewIds.rb_shadow ? this.bean.mapRGBBean.get(0) : checkedId == ViewIds.rb_zhongjiandiao ? this.bean.mapRGBBean.get(1) : this.bean.mapRGBBean.get(2);
        float[] fArr = {rGBBean.r, rGBBean.g, rGBBean.b};
        int i = 0;
        while (true) {
            SeekBarGradient[] seekBarGradientArr = this.gradients;
            // One pass per slider; fArr holds three values and views is indexed alongside, so
            // gradients may have at most three entries and views at least as many.
            if (i >= seekBarGradientArr.length) {
                return;
            }
            // 0.42 becomes 42; the cast truncates toward zero.
            int i2 = (int) (fArr[i] * 100.0f);
            seekBarGradientArr[i].setProgress(i2);
            this.views[i].setText(String.valueOf(i2));
            i++;
        }
    }
}
