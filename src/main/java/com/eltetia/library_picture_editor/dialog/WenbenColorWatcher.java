/*
 * Parses the text colour hex field into the shared text colour and moves the three sliders to
 * match. Only onTextChanged acts: text that trims to exactly six characters is prefixed with '#'
 * and parsed by Color.parseColor. Text it rejects is ignored. Red, green and blue are each stored
 * as a fraction of 255 and written to slider i in r, g, b order; alpha is not stored.
 */
package com.eltetia.library_picture_editor.dialog;

import static config.FilterEditConfig.currentWatermark;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.cy.seekbarniubility.SeekBarGradient;

//文本颜色的输入监听器
public final class WenbenColorWatcher implements TextWatcher {
    public final EditText editText;
    public final SeekBarGradient[] gradients;
    public WenbenColorWatcher(EditText editText,SeekBarGradient[] mGradients){
        this.editText=editText;
        this.gradients=mGradients;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String inputText = editText.getText().toString().trim(); // 获取输入框的文本内容
        // 只处理6位的RGB值
        if(!TextUtils.isEmpty(inputText) && inputText.length()==6){
            //文本格式应该是ARGB的，但是A就是00，因为字就是单纯的颜色，没有透明度，所以是RGB
            int color;
            try {
                color = Color.parseColor("#" + inputText);//ARGB格式
            } catch (IllegalArgumentException e) {
                return;
            }
            // For example, 3366CC stores 51 / 255 = 0.2, 102 / 255 = 0.4 and 204 / 255 = 0.8,
            // which give progress 20, 40 and 80.
            currentWatermark.wenbenBean.r_text=Color.red(color) / 255f;
            currentWatermark.wenbenBean.g_text=Color.green(color) / 255f;
            currentWatermark.wenbenBean.b_text=Color.blue(color) / 255f;
            // Walks the array given by bindWenben, whose three sliders are in r, g, b order.
            for (int i = 0; i < gradients.length; i++) {
                float alpha = 0;
                switch (i) {
                    case 0:
                        alpha=currentWatermark.wenbenBean.r_text;
                        break;
                    case 1:
                        alpha=currentWatermark.wenbenBean.g_text;
                        break;
                    case 2:
                        alpha=currentWatermark.wenbenBean.b_text;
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
