package com.eltetia.library_picture_editor;

import com.cy.rvadapterniubility.adapter.BaseViewHolder;
import com.cy.seekbarniubility.SeekBarSimple;
import com.eltetia.library_picture_editor.bean.CompressBean;

import app.beauty.ViewIds;

/**
 * One row's size bar on the compress screen: progress 0..100 maps to a scale from the row's
 * scaleMin up to 1, as the screen's own size bar does; the row's preview is made again when the
 * drag ends.
 */
public final class PxSeekListener extends SeekBarSimple.OnSeekBarChangeListener {
    public final PicEditCompressActivity.CompressPanel panel;
    public final CompressBean item;
    public final BaseViewHolder holder;

    public PxSeekListener(PicEditCompressActivity.CompressPanel panel, CompressBean item, BaseViewHolder holder) {
        this.panel = panel;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onProgressChanged(int progress) {
        item.setScale(item.getScaleMin() + progress * (1 - item.getScaleMin()) / SeekBarSimple.MAX);
        holder.setText(ViewIds.tv_progress_px, String.valueOf(progress));
    }

    @Override
    public void onStopTrackingTouch(int progress) {
        panel.updateCompressedSize(item, holder);
    }
}
