/*
 * Grid adapter for a folder screen of images and videos, with multi-select and tap-to-preview.
 * bindItem draws the selection overlay first and stops there for drag-select payload updates;
 * otherwise it picks one of three image loaders by file type and mode. A tap stores the data list
 * in the shared PairedMapCache under the folder path, then starts ImageVideoPreviewActivity, which
 * reads the list back from that cache. A long press enters select mode and shows the activity's
 * menu bar, and selection changes update the select-all toggle and the count label.
 */
package com.cy.album;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.album.ui.LayoutIds;
import app.album.ui.PairedMapCache;
import app.album.ui.StringIds;
import app.album.ui.ViewIds;
import app.album.loader.AlbumController;
import com.cy.rvadapterniubility.adapter.MultiSelectAdapter;
import com.cy.rvadapterniubility.adapter.BaseViewHolder;
import app.filesync.DrawableRes2;

import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.androidview.selectorview.ImageViewSelector;
import com.cy.router.utils.CommonUtils;
import com.cy.router.utils.GifLoader;
import com.cy.router.utils.GlideUtils;

import java.util.List;

public class FolderAdapter extends MultiSelectAdapter {
    /**
     * The owning screen. Its isOverall flag, folderPath and menu views are read on binds and
     * clicks.
     */
    private final FolderImageVideoActivity activity;

    public FolderAdapter(FolderImageVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean areContentsSame(Object o1, Object o2) {
        ImageVideoItem ds1 = (ImageVideoItem) o1;
        ImageVideoItem ds2 = (ImageVideoItem) o2;
        return ds1.equals(ds2);
    }

    /**
     * Row identity is the file path alone, while areContentsSame above compares the whole item
     * with equals.
     */
    @Override
    public boolean areItemsSame(Object o1, Object o2) {
        ImageVideoItem ds1 = (ImageVideoItem) o1;
        ImageVideoItem ds2 = (ImageVideoItem) o2;
        return ds1.path.equals(ds2.path);
    }


    @Override
    public int getItemLayoutId(int viewType, Object obj) {
        ImageVideoItem item = (ImageVideoItem) obj;
        // The cell layout is chosen per item, with a separate layout for videos.
        return item.isVideo ? LayoutIds.item_album_video : LayoutIds.item_album_item;
    }

    @Override
    public void bindItem(@NonNull BaseViewHolder holder, int position, Object itemData, boolean isSelected, @NonNull List payloads) {
        ImageVideoItem item = (ImageVideoItem) itemData;

        // 多选item
        holder.setVisibility(ViewIds.layout_check, selectMode ? View.VISIBLE : View.GONE);
        // The check box listener is set again on every bind because holders are reused, and
        // ViewMaskListener captures this bind's position.
        ImageViewSelector selectorView = (ImageViewSelector) holder.getView(ViewIds.ivs_check);
        selectorView.setOnCheckedChangeListener(new ViewMaskListener(this, holder, position));
        selectorView.setChecked(isSelected);
        holder.setVisibility(ViewIds.view_mask, isSelected ? View.VISIBLE : View.GONE);

        // A drag-select payload only needs the check box and mask refreshed above, so returning
        // here skips reloading the picture.
        if (!payloads.isEmpty()) {
            Object CASE = payloads.get(0);
            if ("NOTIFY_STATE_DRAG_SELECT".equals(CASE)) {
                return;
            }
        }

        //加载图片 -- 处理缩略图
        holder.loadImage(ViewIds.iv, DrawableRes2.default_pic, item.path);

        // GIFs go through GifLoader. In overall mode, and for .webp files, Glide loads the full
        // path. Other items in folder mode get an async thumbnail from AlbumController, keyed by
        // media id.
        if (item.path.endsWith(".gif")) {
            GifLoader.load((ImageView) holder.getView(ViewIds.iv), item.path);
        } else {
            if (activity.isOverall || item.path.endsWith(".webp")) {
                GlideUtils.loadImage(activity, item.path, DrawableRes2.default_pic, (ImageView) holder.getView(ViewIds.iv));
            } else {
                AlbumController controller = AlbumController.Holder.INSTANCE;
                controller.loadThumbnailAsync(activity, item.isVideo, item.id, new BitmapCallback(holder, item));
            }
        }
    }


    @Override
    public void onItemClick(int position, Object itemData) {
        ImageVideoItem item = (ImageVideoItem) itemData;
        // Only folder mode fills PairedMapCache, because overall mode's preview reads FileCache
        // under the folder path instead. The key is the same intent extra the preview reads back.
        if (!activity.isOverall) {
            PairedMapCache cache = PairedMapCache.Holder.INSTANCE;
            String folderPath = activity.getIntent().getStringExtra("INTENT_KEY_FOLEDER_PATH");
            cache.cacheMap.put(folderPath, dataList);
        }
        //预览
        activity.startActivity(new Intent(activity, ImageVideoPreviewActivity.class)
                .putExtra("INTENT_KEY_PIC_POSITION_SELECTED", position)//传递位置信息
                .putExtra("INTENT_KEY_FOLEDER_PATH", activity.folderPath)
                .putExtra("KEY_IS_OVERALL", activity.isOverall)
        );
    }


    @Override
    public void onItemLongClick(int position, Object itemData) {
        ImageVideoItem item = (ImageVideoItem) itemData;
        //加入多选
        CommonUtils.vibrate(activity);
        // Showing the menu bar is also the flag the activity's back handler checks to leave select
        // mode.
        activity.menuLayout.setVisibility(View.VISIBLE);

        startSelect(position);
    }


    @Override
    public void onSelectionChanged(int selectedCount, boolean allSelected) {
        activity.selectAllView.setChecked(allSelected);
        // The label concatenates the chosen text, the count and the item text. With 3 selected, it
        // reads chosen + "3" + item.
        activity.countView.setText(activity.getString(StringIds.chosen) + selectedCount + activity.getString(StringIds.item));
    }

}
