/*
 * Maps a convert-screen row's checked format button onto its CompressBean, then asks the panel for
 * a fresh preview. Every branch writes the picture type and the Bitmap format together, so the two
 * fields always name the same format.
 */
package com.eltetia.library_picture_editor;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RadioGroup;

import com.cy.rvadapterniubility.adapter.BaseViewHolder;
import com.eltetia.library_picture_editor.bean.CompressBean;

import app.beauty.ViewIds;

/**
 * One row's format choice on the convert screen: PNG hides the row's quality bar, anything that is
 * not PNG or WebP is JPEG; the row's preview is then made again.
 */
public final class FormatCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final TransFormatActivity.CompressPanel panel;
    public final CompressBean data;
    public final BaseViewHolder holder;

    public FormatCheckListener(TransFormatActivity.CompressPanel panel, CompressBean data, BaseViewHolder holder) {
        this.panel = panel;
        this.data = data;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // This is null when the row has no quality section, and both branches below guard for
        // that.
        View quality = holder.getView(ViewIds.layout_pic_quality);
        if (checkedId == ViewIds.rb_png) {
            // PNG is lossless and Bitmap.compress ignores its quality, so the quality controls are
            // hidden.
            if (quality != null) quality.setVisibility(View.GONE);
            data.setPicType(CompressBean.PIC_TYPE_PNG);
            data.setCompressFormat(Bitmap.CompressFormat.PNG);
        } else {
            // WebP and JPEG both use quality, so the bar comes back after a switch away from PNG.
            if (quality != null) quality.setVisibility(View.VISIBLE);
            if (checkedId == ViewIds.rb_webp) {
                data.setPicType(CompressBean.PIC_TYPE_WEBP);
                data.setCompressFormat(Bitmap.CompressFormat.WEBP);
            } else {
                data.setPicType(CompressBean.PIC_TYPE_JPEG);
                data.setCompressFormat(Bitmap.CompressFormat.JPEG);
            }
        }
        // This is called after the bean is updated, so the rebuilt preview sees the new format.
        panel.compressPreview(data, holder);
    }
}
