/*
 * Takes the result of an async bitmap load for one emo item and records the bitmap and its size on
 * that item. It then checks that the outer panel pager, the emo tab pager and the inner item pager
 * all still show this item. Only then does it make the item the active emo: it stores its cached
 * params under keys 0 and 3, saves the tab and item names, switches the category on, pushes
 * updated params and copies any item text into the text dialog.
 */
package app.beauty;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import config.FilterEditConfig;

import com.cy.router.utils.GlideUtils;
import com.eltetia.library_picture_editor.bean.EmoListBean;
import com.eltetia.library_picture_editor.bean.EmoParamsBean;
import com.eltetia.library_picture_editor.dialog.DialogText;
import model.StringStore;

public final class EmoBitmapCallback implements GlideUtils.BitmapLoadCallback {
    public final EmojiTabAdapter owner;
    public final EmoListBean.DataBean data;
    public final int position;

    public EmoBitmapCallback(EmojiTabAdapter owner, EmoListBean.DataBean data, int position) {
        this.owner = owner;
        this.data = data;
        this.position = position;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onLoaded(@NonNull Bitmap bitmap) {
        // The bitmap and its size are stored before the position checks, so the item keeps them
        // even when the user has already paged away.
        data.setBitmap(bitmap);
        data.setWidth(bitmap.getWidth());
        data.setHeight(bitmap.getHeight());
        FilterPanelController.EmoTabAdapter tabHolder = owner.tabHolder;
        // Apply only if this emo is still the one shown on every pager level
        if (tabHolder.controller.viewPager.getCurrentItem() != tabHolder.position) {
            return;
        }
        // owner.position is this emo tab's index in the middle pager, and position is this item's
        // index in the owner's inner pager.
        if (owner.position != tabHolder.pager.getCurrentItem()) return;
        if (position != owner.viewPager.getCurrentItem()) return;
        FilterEditConfig.emoBean = data;
        // paramsCache is indexed by the same position as the owner's inner pager.
        EmoParamsBean emoParam = owner.paramsCache.get(position);
        FilterPanelController controller = tabHolder.controller;
        controller.params.putParam(controller.gson, 0, 3, emoParam, data.isVip());
        StringStore config = tabHolder.controller.config;
        config.setValue(tabHolder.name, owner.tabBean.getName());
        config.setNote(tabHolder.name, data.getName());
        tabHolder.switchButton.setChecked(true);
        tabHolder.controller.updateParams(true);
        // TextUtils.isEmpty covers both null and "", and either one leaves the dialog's current
        // text as it is.
        if (!TextUtils.isEmpty(data.getText())) {
            DialogText textDialog = tabHolder.controller.textDialog;
            textDialog.editText.setText(data.getText());
        }
    }
}
