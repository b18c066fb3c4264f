/*
 * Binds folder videos into the multi-select grid of FolderAllVideoActivity, sending taps to
 * preview and long presses into select mode. Diffing matches rows by path and compares them with
 * equals. Each full bind first loads the file path into the image view with a default placeholder.
 * It then asks AlbumController for a thumbnail by id through ThumbnailLoadRequest and shows the
 * duration. Opening an item caches the data list in PairedMapCache under the folder path and
 * starts ImageVideoPreviewActivity with the path, the position and a video flag. Selection changes
 * update the activity's select-all control and count label.
 */
package com.cy.album;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.androidview.selectorview.ImageViewSelector;
import com.cy.router.utils.CommonUtils;

import app.filesync.DrawableRes2;
import com.cy.rvadapterniubility.adapter.BaseViewHolder;
import com.cy.rvadapterniubility.adapter.MultiSelectAdapter;
import app.album.loader.AlbumController;
import app.album.ui.LayoutIds;
import app.album.ui.PairedMapCache;
import app.album.ui.StringIds;
import app.album.ui.ViewIds;

import java.util.List;

public final class VideoAdapter extends MultiSelectAdapter<ImageVideoItem> {
    private final FolderAllVideoActivity activity;
    public VideoAdapter(FolderAllVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean areContentsSame(ImageVideoItem oldItem, ImageVideoItem newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areItemsSame(ImageVideoItem oldItem, ImageVideoItem newItem) {
        return oldItem.path.equals(newItem.path);
    }

    @Override
    public int getItemLayoutId(int position, ImageVideoItem item) {
        return LayoutIds.item_album_video_all;
    }

    @Override
    public void bindItem(@NonNull BaseViewHolder holder, int position, ImageVideoItem item, boolean isDragged, @NonNull List<Object> payloads) {
        // The check overlay follows select mode, while the checkbox and the dim mask both follow
        // isDragged, so a selected cell shows checked and masked.
        holder.setVisibility(ViewIds.layout_check, selectMode ? View.VISIBLE : View.GONE);
        ImageViewSelector selector = (ImageViewSelector) holder.getView(ViewIds.ivs_check);
        selector.setOnCheckedChangeListener(new VideoItemCheckListener(this, holder, position));
        selector.setChecked(isDragged);
        holder.setVisibility(ViewIds.view_mask, isDragged ? View.VISIBLE : View.GONE);

        // A NOTIFY_STATE_DRAG_SELECT first payload means only selection changed, so image,
        // thumbnail and duration are not reloaded; any other or empty payload rebinds everything.
        if (payloads.isEmpty() || !"NOTIFY_STATE_DRAG_SELECT".equals(payloads.get(0)))
        {
            holder.loadImage(ViewIds.iv, DrawableRes2.default_pic, item.path);
            AlbumController.loadThumbnail(activity, item.isVideo, item.id, new ThumbnailLoadRequest(holder, item));
            // Duration is divided by 1000 with integer division before formatting, e.g. 125400
            // becomes 125 and the remainder is dropped.
            holder.setText(ViewIds.tv_time, CommonUtils.formatDuration(item.duration / 1000L));
        }
    }

    @Override
    public void onItemClick(int position, ImageVideoItem item) {
        // The list is cached under the folder path so the preview screen sees the same items that
        // position indexes into.
        PairedMapCache.Holder.INSTANCE.videoLists.put(activity.getIntent().getStringExtra("INTENT_KEY_FOLEDER_PATH"), dataList);
        activity.startActivity(new Intent(activity, ImageVideoPreviewActivity.class)
                .putExtra("INTENT_KEY_PIC_PATH_SELECTED", item.path)
                .putExtra("INTENT_KEY_PIC_POSITION_SELECTED", position)
                        .putExtra("INTENT_KEY_FOLEDER_PATH", activity.getIntent().getStringExtra("INTENT_KEY_FOLEDER_PATH"))
                        .putExtra("INTENT_KEY_IS_VIDEO", true)
        );
    }

    @Override
    public void onItemLongClick(int position, ImageVideoItem item) {
        CommonUtils.vibrate(activity);
        activity.menuLayout.setVisibility(View.VISIBLE);
        // A long press starts select mode with the pressed item and shows the activity's menu bar
        // for share, delete and select-all.
        startSelect(position);
    }

    @Override
    public void onSelectionChanged(int selectedCount, boolean isAllSelected) {
        activity.selectAllSelector.setChecked(isAllSelected);
        // The label joins the chosen string, the count and the item string with no added spaces.
        activity.countView.setText(activity.getString(StringIds.chosen) + selectedCount + activity.getString(StringIds.item));
    }
}
