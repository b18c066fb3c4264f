/*
 * Sets the watermark's margin limits when the dialog shows. Each maximum is the sticker view's
 * size at that moment minus 10dp converted to pixels, stored in the shared placeBean.
 */
package com.eltetia.library_picture_editor.dialog;

import static config.FilterEditConfig.currentWatermark;

import android.content.Context;
import android.content.DialogInterface;

import com.cy.router.utils.DimensionUtils;
import com.eltetia.library_picture_editor.sticker.WatermarkStickerView;

public final class MarginBoundsListener implements DialogInterface.OnShowListener {
    public final WatermarkStickerView stickerView;
    public final Context context;

    public MarginBoundsListener(Context context,WatermarkStickerView mParentView){
        stickerView=mParentView;
        this.context=context;
    }
    @Override
    public void onShow(DialogInterface dialog) {
        // For example, a 1080 px wide view at 3 px per dp gives 1080 − 30 = 1050.
        currentWatermark.placeBean.margin_x_max=stickerView.getWidth()- DimensionUtils.dpToPx(context, 10f);//view的宽度减掉10dp
        currentWatermark.placeBean.margin_y_max=stickerView.getHeight()-DimensionUtils.dpToPx(context, 10f);//view的高度减掉10dp
    }
}
