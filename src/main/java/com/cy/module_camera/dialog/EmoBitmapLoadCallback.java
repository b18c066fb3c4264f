/*
 * Receives the decoded bitmap for one emo item and stores it, with its width and height, on that
 * item's bean. If the dialog's outer pager, the emo tab pager and the item pager all still show
 * that item, it becomes the active emo. The bean is published to FilterEditConfig, the params
 * cached for its position are written into the dialog's filter params, the tab switch is turned on
 * and the params are applied.
 */
package com.cy.module_camera.dialog;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cy.router.utils.GlideUtils;
import com.eltetia.library_picture_editor.bean.EmoListBean;
import com.eltetia.library_picture_editor.bean.EmoParamsBean;

import config.FilterEditConfig;

public final class EmoBitmapLoadCallback implements GlideUtils.BitmapCallback {
    public final EmoMenuAdapter parent;
    public final EmoListBean.DataBean bean;
    public final int position;

    public EmoBitmapLoadCallback(EmoMenuAdapter parent, EmoListBean.DataBean bean, int position) {
        this.parent = parent;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public final void onLoadStart() {
    }

    @Override
    public final void onBitmapLoaded(@NonNull Bitmap resource) {
        // Stored before the on-screen check, so the bean keeps its bitmap even when the user has
        // already moved to another item.
        bean.setBitmap(resource);
        bean.setWidth(resource.getWidth());
        bean.setHeight(resource.getHeight());
        // Apply only if the loaded item is still the one on screen
        if (parent.dialogHost.dialog.viewPager.getCurrentItem() == parent.dialogHost.pageIndex
                && parent.tabIndex == parent.dialogHost.viewPager.getCurrentItem()
                && position == parent.viewPager.getCurrentItem()) {
            FilterEditConfig.emoBean = bean;
            EmoParamsBean paramsBean = parent.paramsCache.get(position);
            parent.dialogHost.dialog.filterParams.putParam(parent.dialogHost.dialog.gson, 0, 3, paramsBean, bean.isVip());
            parent.dialogHost.switchButton.setChecked(true);
            parent.dialogHost.dialog.applyParams(true);
            if (!TextUtils.isEmpty(bean.getText())) {
                parent.dialogHost.dialog.textDialog.editText.setText(bean.getText());
            }
        }
    }
}
