/*
 * Parses the shadow hex field into the shared shadow colour and moves the sliders to match. Only
 * onTextChanged acts: text that trims to exactly eight characters is prefixed with '#' and parsed
 * by Color.parseColor. Text it rejects is ignored and leaves the bean unchanged. Each channel is
 * stored as a fraction of 255, then written to slider i in the order r, g, b, alpha.
 */
package com.eltetia.library_picture_editor.dialog;

import static config.FilterEditConfig.currentWatermark;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.cy.seekbarniubility.SeekBarGradient;

//阴影颜色的输入监听器
public final class ShadowColorWatcher implements TextWatcher {
    public final EditText editText;
    public final SeekBarGradient[] gradients;
    public ShadowColorWatcher(EditText editText,SeekBarGradient[] mGradients){
        this.editText=editText;
        this.gradients=mGradients;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String inputText = editText.getText().toString().trim(); // 获取输入框的文本内容
        // 只处理8位的ARGB值
        if(!TextUtils.isEmpty(inputText) && inputText.length()==8){
            int color;
            try {
                // Eight hex digits after '#' are read as alpha, red, green, blue.
                color = Color.parseColor("#" + inputText); // 获取颜色对象
            } catch (IllegalArgumentException e) {
                return;
            }
            // For example, 80FF0000 stores alpha 128 / 255 ≈ 0.502 and red 1.0, which the loop
            // below turns into progress 50 and 100.
            currentWatermark.shadowBean.a_shadow=Color.alpha(color) / 255f;
            currentWatermark.shadowBean.r_shadow=Color.red(color) / 255f;
            currentWatermark.shadowBean.g_shadow=Color.green(color) / 255f;
            currentWatermark.shadowBean.b_shadow=Color.blue(color) / 255f;
            // Walks the array given by bindShadow, whose four sliders are in r, g, b, alpha order.
            for (int i = 0; i < gradients.length; i++) {
                float alpha=0;
                switch (i){
                    case 0:
                        alpha=currentWatermark.shadowBean.r_shadow;
                        break;
                    case 1:
                        alpha=currentWatermark.shadowBean.g_shadow;
                        break;
                    case 2:
                        alpha=currentWatermark.shadowBean.b_shadow;
                        break;
                    case 3:
                        alpha=currentWatermark.shadowBean.a_shadow;
                        break;
                }
                int progress=(int)(alpha/1f*100);
                gradients[i].setProgress(progress);
            }
        }
    }
    @Override
    public void afterTextChanged(Editable s) {
    }
}
