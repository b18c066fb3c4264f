/*
 * Reacts to the check box on one preview page by adding or removing the item, keyed by its path,
 * in the shared FileCache2 selection, and shows or hides the holder's shade overlay to match.
 * Before adding, and only when AlbumController has a config, it may refuse the check, reset the
 * box to unchecked and show a toast. Otherwise it dispatches a SelectStateEvent for the page
 * position, relabels the confirm button with the selection count and posts a KEY_SELECT event.
 */
package com.cy.androidalbumniubility.selector;

import com.cy.androidalbumniubility.R;
import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.androidview.selectorview.ImageViewSelector;
import com.cy.router.base.SingleInstanceRouter;
import com.cy.router.utils.FileUtils;

import com.cy.rvadapterniubility.adapter.BaseViewHolder;

import java.io.File;

import app.album.loader.AlbumController;
import app.album.loader.FileCache2;

import org.greenrobot.eventbus.EventBus;

import events.SelectStateEvent;

import event.MessageEvent;

/**
 * 选中监听
 */
public final class SelectionCheckListener implements ImageViewSelector.ImageViewCheckedListener {
    public final SelectorImageVideoPreviewActivity.PreviewAdapter host;
    public final ImageVideoItem item;
    public final ImageViewSelector checkBox;
    public final BaseViewHolder shadeTarget;
    public final int position;

    public SelectionCheckListener(SelectorImageVideoPreviewActivity.PreviewAdapter host, ImageVideoItem item, ImageViewSelector checkBox, BaseViewHolder shadeTarget, int position) {
        this.host = host;
        this.item = item;
        this.checkBox = checkBox;
        this.shadeTarget = shadeTarget;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(boolean checked) {

        int position = this.position;

        BaseViewHolder shadeTarget = this.shadeTarget;

        ImageVideoItem item = this.item;

        final SelectorImageVideoPreviewActivity.PreviewAdapter host = this.host;

        if (checked) {

            // Limits are only checked when a selection config is set
            if (null != AlbumController.Holder.INSTANCE.config) {

                FileCache2 cache2 = FileCache2.Holder.INSTANCE;

                // A full selection of 10000 still accepts a path already in it, because re-adding
                // that path replaces its entry. For example, at 10000 entries a new path is
                // refused but an existing one is not.
                if (10000 == cache2.selectedMap.size() && !cache2.selectedMap.containsKey(item.path)) {

                    // Unchecking the box keeps it in line with the refused selection, and the
                    // method then returns without touching the cache.
                    checkBox.setChecked(false);

                    host.activity.showToast(host.activity.getResources().getString(R.string.toast_max_pic_select) + "10000");

                    return;
                }

                if (new File(item.path).length() > Long.MAX_VALUE) {

                    checkBox.setChecked(false);

                    host.activity.showToast(host.activity.getResources().getString(R.string.limit_length_max) + FileUtils.formatSize(Long.MAX_VALUE));

                    return;
                }

                if (cache2.totalSize() > Long.MAX_VALUE) {

                    checkBox.setChecked(false);

                    host.activity.showToast(host.activity.getResources().getString(R.string.all_length_exceed));

                    return;
                }
            }

            shadeTarget.setVisible(R.id.view_shade);

            FileCache2.Holder.INSTANCE.selectedMap.put(item.path, item);

            SingleInstanceRouter.Holder.INSTANCE.dispatch(new SelectStateEvent(position, true), "dfdg-345-dfh04-6df0b-4");
        } else {

            shadeTarget.setGone(R.id.view_shade);

            FileCache2.Holder.INSTANCE.selectedMap.remove(item.path);

            SingleInstanceRouter.Holder.INSTANCE.dispatch(new SelectStateEvent(position, false), "dfdg-345-dfh04-6df0b-4");
        }

        // The count comes from listEntries, which is read after the change. For example, with
        // three entries listed, the label reads as the confirm text followed by (3).
        host.activity.completeButton.setText(host.activity.getResources().getString(R.string.confirm) + "(" + FileCache2.Holder.INSTANCE
                .listEntries().size() + ")");

        EventBus.getDefault().post(new MessageEvent<>("KEY_SELECT", 0));
    }
}
