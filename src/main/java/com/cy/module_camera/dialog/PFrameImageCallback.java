/*
 * Applies a frame once its full bitmap has loaded after its page was selected. The bitmap is
 * stored on the bean in every case. The frame goes into FilterEditConfig and the dialog's
 * filterParams only while the same page is still showing in all three pagers.
 */
package com.cy.module_camera.dialog;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.cy.router.utils.GlideUtils;
import com.eltetia.library_picture_editor.bean.PFrameListBean;

import config.FilterEditConfig;

public final class PFrameImageCallback implements GlideUtils.BitmapCallback {

    public final PFrameMenuAdapter adapter;
    public final PFrameListBean.DataBean bean;
    public final int position;

    public PFrameImageCallback(PFrameMenuAdapter adapter, PFrameListBean.DataBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public final void onFailed() {
    }

    @Override
    public final void onLoaded(@NonNull Bitmap bitmap) {
        // Stored before the check, so a bitmap that arrives too late still fills the bean.
        bean.setBitmap(bitmap);
        // Apply only while this frame is still the one on screen
        if (adapter.host.dialog.viewPager.getCurrentItem() != adapter.host.pageIndex
                || adapter.tabIndex != adapter.host.viewPager.getCurrentItem()
                || adapter.viewPager.getCurrentItem() != position) {
            // Taken when the dialog's pager, the host's pager or this category's pager no longer
            // points at this frame.
            return;
        }
        FilterEditConfig.pFrameBean = bean;
        // Uses the parameters bindPage stored for this position; SparseArray.get returns null if
        // that position was never bound.
        adapter.host.dialog.filterParams.putParam(adapter.host.dialog.gson, 5, 4, adapter.frameParams.get(position), bean.isVip());
        adapter.host.switchButton.setChecked(true);
        adapter.host.dialog.applyParams(true);
    }
}
