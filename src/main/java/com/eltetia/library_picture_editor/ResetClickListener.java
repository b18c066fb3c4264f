/*
 * Restores one compress-screen row in a set order: the bean's quality and scale are reset first,
 * the format group and both bars are moved to match, and the panel recomputes the row's size last.
 */
package com.eltetia.library_picture_editor;

import android.view.View;
import android.widget.RadioGroup;

import com.cy.rvadapterniubility.adapter.BaseViewHolder;
import com.cy.seekbarniubility.SeekBarSimple;
import com.eltetia.library_picture_editor.bean.CompressBean;

import app.beauty.ViewIds;
import click.ClickListenerBase;

/**
 * One row's reset on the compress screen: quality 95, full size and JPEG, as the screen's own
 * reset; then the row's preview is made again.
 */
public final class ResetClickListener extends ClickListenerBase {
    public final PicEditCompressActivity.CompressPanel panel;
    public final CompressBean item;
    public final RadioGroup formatGroup;
    public final SeekBarSimple qualityBar;
    public final SeekBarSimple pxBar;
    public final BaseViewHolder holder;

    public ResetClickListener(PicEditCompressActivity.CompressPanel panel, PicEditCompressActivity.CompressPanel panel2, CompressBean item, RadioGroup formatGroup, SeekBarSimple qualityBar, SeekBarSimple pxBar, BaseViewHolder holder) {
        // The listener base gets the second panel argument, and the first is the one used for the
        // size update.
        super(panel2);
        this.panel = panel;
        this.item = item;
        this.formatGroup = formatGroup;
        this.qualityBar = qualityBar;
        this.pxBar = pxBar;
        this.holder = holder;
    }

    @Override
    public void onViewClick(View v) {
        item.setQuality(item.QUALITY_DEFAULT);
        item.setScale(item.scale_max);
        formatGroup.check(ViewIds.rb_jpeg);
        // Multiplying before dividing keeps the integer result exact for whole ratios: for
        // example, quality 95 with QUALITY_MAX and MAX both 100 gives progress 95.
        qualityBar.setProgress(item.getQuality() * SeekBarSimple.MAX / item.QUALITY_MAX);
        // The bar's end matches the full scale set above.
        pxBar.setProgress(SeekBarSimple.MAX);
        panel.updateCompressedSize(item, holder);
    }
}
