/*
 * Keeps one compress-screen row's CompressBean in step with its format radio group. The holder
 * supplies the row's quality layout, the bean's type and Bitmap format are set as a pair, and the
 * panel then recomputes the row's size from the changed bean.
 */
package com.eltetia.library_picture_editor;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RadioGroup;

import com.cy.rvadapterniubility.adapter.BaseViewHolder;
import com.eltetia.library_picture_editor.bean.CompressBean;

import app.beauty.ViewIds;

/**
 * One row's format choice on the compress screen: PNG hides the row's quality bar, anything that
 * is not PNG or WebP is JPEG; the row's preview is then made again.
 */
public final class CompressFormatListener implements RadioGroup.OnCheckedChangeListener {
    public final PicEditCompressActivity.CompressPanel panel;
    public final CompressBean item;
    public final BaseViewHolder holder;

    public CompressFormatListener(PicEditCompressActivity.CompressPanel panel, CompressBean item, BaseViewHolder holder) {
        this.panel = panel;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The row's layout may lack a quality section, so each visibility change below checks for
        // null.
        View quality = holder.getView(ViewIds.layout_pic_quality);
        if (checkedId == ViewIds.rb_png) {
            // Bitmap.compress ignores quality for lossless PNG, so the bar is hidden rather than
            // left doing nothing.
            if (quality != null) quality.setVisibility(View.GONE);
            item.setPicType(CompressBean.PIC_TYPE_PNG);
            item.setCompressFormat(Bitmap.CompressFormat.PNG);
        } else {
            if (quality != null) quality.setVisibility(View.VISIBLE);
            if (checkedId == ViewIds.rb_webp) {
                item.setPicType(CompressBean.PIC_TYPE_WEBP);
                item.setCompressFormat(Bitmap.CompressFormat.WEBP);
            } else {
                item.setPicType(CompressBean.PIC_TYPE_JPEG);
                item.setCompressFormat(Bitmap.CompressFormat.JPEG);
            }
        }
        // This runs last so the size is measured with the format just stored.
        panel.updateCompressedSize(item, holder);
    }
}
