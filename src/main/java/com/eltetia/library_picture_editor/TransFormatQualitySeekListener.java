/*
 * Turns the compress panel's quality seek bar into settings. Each progress change writes a new
 * quality into the shared CompressBean and shows the raw progress in the holder's
 * tv_progress_quality text. Releasing the bar asks the panel to build a compressed preview from
 * that same bean, so dragging by itself only updates the bean and the label.
 */
package com.eltetia.library_picture_editor;

import com.cy.seekbarniubility.SeekBarSimple;
import com.eltetia.library_picture_editor.bean.CompressBean;

import app.beauty.ViewIds;
import util.MathUtils;

public final class TransFormatQualitySeekListener extends SeekBarSimple.OnSeekBarChangeListener {
    public final CompressBean compressBean;
    public final TransFormatActivity.CompressPanel activity;
    public final com.cy.rvadapterniubility.adapter.BaseViewHolder callback;

    public TransFormatQualitySeekListener(TransFormatActivity.CompressPanel activity,
                                          CompressBean compressBean,
                                          com.cy.rvadapterniubility.adapter.BaseViewHolder callback) {
        this.activity = activity;
        this.compressBean = compressBean;
        this.callback = callback;
    }

    @Override
    public final void onProgressChanged(int seekBarProgress) {
        // The progress times QUALITY_MAX is passed to MathUtils.scale along with 1, QUALITY_MAX
        // and QUALITY_MIN. The float result is truncated to int before it is stored.
        compressBean.setQuality((int) MathUtils.scale(compressBean.QUALITY_MAX
                * seekBarProgress, 1.f, compressBean.QUALITY_MAX, compressBean.QUALITY_MIN));
        callback.setText(
                ViewIds.tv_progress_quality
                , String.valueOf(seekBarProgress));
    }

    @Override
    public final void onStopTrackingTouch(int seekBarProgress) {
        // Previews with the bean as last updated by onProgressChanged.
        activity.compressPreview(compressBean, callback);
    }
}
