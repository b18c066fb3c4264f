/*
 * Shows the editor's picked materials in a grid with each item's file name, a thumbnail and a type
 * badge for audio, gif, video or picture. Audio items load their cover through Glide. Image and
 * video items show a placeholder, then ask AlbumController for a thumbnail by media id. A long
 * press snapshots the item's view and passes it to the activity's MediaClipLayout, and
 * addMediaList appends picker results at the end.
 */
package com.eltetia.module_media_editor;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.cy.rvadapterniubility.adapter.BaseViewHolder;
import com.cy.rvadapterniubility.adapter.SimpleAdapter;
import app.album.loader.AlbumController;
import app.res.DrawableRes2;
import app.res.IdRes;
import app.res.LayoutRes2;

import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.router.utils.CommonUtils;
import com.cy.router.utils.FileUtils;
import com.cy.router.utils.GlideUtils;
import com.eltetia.module_media_editor.view.MediaClipLayout;

import java.util.List;

import bean.AudioItem;
import media.PathProvider;

/**
 * 新增素材区域--》item区域（预览封面图）
 */
public final class MediaAdapter extends SimpleAdapter<PathProvider> {

    public final MediaClipActivity activity;

    public MediaAdapter(MediaClipActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int getItemLayoutId(int i, PathProvider item) {
        return LayoutRes2.item_media;
    }

    @Override
    public void onItemClick(BaseViewHolder holder, int position, PathProvider item) {
    }

    @Override
    public void onItemLongClick(BaseViewHolder holder, PathProvider item) {
//        震动
        CommonUtils.vibrate(activity);
//        将itemView缓存起来
        holder.itemView.setDrawingCacheEnabled(true);
        // Enabling and building the cache first lets getDrawingCache return the view as it is
        // currently drawn, and the bitmap made from it goes to the layout.
        holder.itemView.buildDrawingCache();
//        将缓存的itemView转换为bitmap
        Bitmap cacheBitmap = Bitmap.createBitmap(holder.itemView.getDrawingCache());
//        将缓存的itemView布局预览视图中
        MediaClipLayout clipView = activity.clipLayout;
        // The three fields are only assigned; nothing here asks the layout to redraw.
        clipView.pendingTag = item.getPath();
        clipView.previewVisible = true;
        clipView.previewBitmap = cacheBitmap;
    }

    /**
     * The picker's choice (SelectorActivity) joins the materials.
     */
    public final void addMediaList(List<? extends PathProvider> list) {
        // start is read before addAll so the notification covers only the new rows: with 3 items
        // and 2 added, positions 3 and 4 are announced, and an empty list announces none.
        int start = dataList.size();
        dataList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public void bindDataToView(BaseViewHolder holder, int position, PathProvider item, @NonNull List<Object> payloads) {
        bindItem(holder, item);
    }

    public final void bindItem(BaseViewHolder holder, PathProvider item) {
//         展示标题名称
        holder.setText(IdRes.tv_name, FileUtils.getFileName(item.getPath()));
//        加载pic图标
        holder.bindImagePath(IdRes.iv_thumb, DrawableRes2.default_pic, item.getPath());
        // Only AudioItem is tested by type; every other item must be an ImageVideoItem, because
        // the cast below also runs for gifs.
        if (item instanceof AudioItem) {
            AudioItem file = (AudioItem) item;
//            加载音频标识图标
            holder.setImageResource(IdRes.iv_type, DrawableRes2.icon_audio);
            // The image set by bindImagePath is replaced by a placeholder until Glide loads the
            // audio cover.
            holder.setImageResource(IdRes.iv_thumb, app.album.ui.DrawableIds.album_default_bg);
            ImageView pic = (ImageView) holder.getView(IdRes.iv_thumb);
            GlideUtils.load(activity, file.coverPath, app.album.ui.DrawableIds.album_default_bg, pic);
        } else {
//            加载图片标识图标
            if (FileUtils.getExtension(item.getPath()).equals("gif")) {
                holder.setImageResource(IdRes.iv_type, DrawableRes2.icon_gif);
            } else if (((ImageVideoItem) item).isVideo) {
                holder.setImageResource(IdRes.iv_type, DrawableRes2.icon_video);
            } else {
                holder.setImageResource(IdRes.iv_type, DrawableRes2.icon_pic);
            }
            holder.setImageResource(IdRes.iv_thumb, DrawableRes2.default_pic);
            ImageVideoItem file = (ImageVideoItem) item;
            // The thumbnail is fetched by media id and arrives through ThumbLoadCallback, which
            // carries this item's path.
            AlbumController.loadThumbnail(activity, file.isVideo, file.id, new ThumbLoadCallback(holder, item));
        }
    }
}
