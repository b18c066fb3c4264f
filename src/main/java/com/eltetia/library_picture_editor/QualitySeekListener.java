/*
 * Quality is written into the shared CompressBean on every move, so the size update on release
 * reads the last value the drag left.
 */
package com.eltetia.library_picture_editor;

import com.cy.rvadapterniubility.adapter.BaseViewHolder;
import com.cy.seekbarniubility.SeekBarSimple;
import com.eltetia.library_picture_editor.bean.CompressBean;

import app.beauty.ViewIds;
import util.MathUtils;

/**
 * One row's quality bar on the compress screen: progress 0..100 is the quality; the row's preview
 * is made again when the drag ends.
 */
public final class QualitySeekListener extends SeekBarSimple.OnSeekBarChangeListener {
    public final PicEditCompressActivity.CompressPanel panel;
    public final CompressBean item;
    public final BaseViewHolder holder;

    public QualitySeekListener(PicEditCompressActivity.CompressPanel panel, CompressBean item, BaseViewHolder holder) {
        this.panel = panel;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onProgressChanged(int progress) {
        // Its float result is cut toward zero by the int cast, so any fractional quality loses its
        // fraction.
        item.setQuality((int) MathUtils.scale(item.QUALITY_MAX * progress, 1f, item.QUALITY_MAX, item.QUALITY_MIN));
        // The label shows the raw progress, not the value stored by the line above.
        holder.setText(ViewIds.tv_progress_quality, String.valueOf(progress));
    }

    @Override
    public void onStopTrackingTouch(int progress) {
        panel.updateCompressedSize(item, holder);
    }
}
