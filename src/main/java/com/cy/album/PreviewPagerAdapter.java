/*
 * Pager adapter for the preview screen that binds each item as either a video page or a picture
 * page. Video pages get a data source, a Glide cover and a VideoItemCallback, and are registered
 * in the activity's videoViews by path; detaching a page releases and unregisters its video.
 * Picture pages load GIFs on a worker thread, .webp files through Glide into the photo view, and
 * other files by path. They also wire the close, detail, share, edit, delete and wallpaper
 * buttons, plus a tap that toggles the overlay. Selecting a page posts its position over EventBus,
 * pauses all videos and starts the selected one.
 */
package com.cy.album;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import event.MessageEvent;
import app.album.ui.LayoutIds;
import app.album.ui.ViewIds;
import pager.PagerHolder;
import pager.PagerHolderBase;
import pager.PagerItemAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.library_media.view.SimpleVideoView;
import com.cy.router.base.SlidingMenuVerticalAd;
import com.cy.router.utils.GlideUtils;
import com.cy.router.utils.ThreadUtils;
import com.cy.viewpager2adapterniubility.ViewPagerNoScroll;
import com.eltetia.library_picture_editor.view.PicturePreview;

import org.greenrobot.eventbus.EventBus;

public final class PreviewPagerAdapter extends PagerItemAdapter {
    public final ImageVideoPreviewActivity activity;

    public PreviewPagerAdapter(ImageVideoPreviewActivity activity, ViewPagerNoScroll viewPager) {
        super(viewPager);
        this.activity = activity;
    }

    @Override
    public void onViewRecycled(PagerHolderBase holder, Object obj) {

    }

    @Override
    public int getItemLayoutID(int position, Object itemData) {
        ImageVideoItem item = (ImageVideoItem) itemData;
        if (item.isVideo) {
            return LayoutIds.item_video_play;
        }
        return LayoutIds.item_picture_preview;
    }

    @Override
    public void bindDataToView(PagerHolder holder, int position, Object itemData) {
        ImageVideoItem item = (ImageVideoItem) itemData;
        ImageVideoPreviewActivity mActivity = activity;
        if (item.isVideo) {
            //视频
            SimpleVideoView videoView = (SimpleVideoView) holder.getView(ViewIds.SimpleVideoView);
            // Auto-play is off, so binding never starts playback; onPageSelected starts the video
            // when its page is selected.
            videoView.autoPlay = false;
            videoView.getVideoPlayer().setDataSource(item.path);
            // Keyed by path, so a later bind for the same path replaces the earlier view.
            mActivity.videoViews.put(item.path, videoView);
            RequestManager requestManager = null;
            // Glide.with throws for an activity that is already destroyed, so a bind during
            // teardown skips the cover instead of crashing.
            try {
                requestManager = Glide.with(mActivity);
            } catch (Exception ignored) {
            }
            if (requestManager != null) {
                // The cover is loaded from the video file itself as a Drawable.
                requestManager.as(Drawable.class).load(item.path).into(videoView.getIv_cover());
            }

            videoView.setCallbackUI(new VideoItemCallback(position, this, item));
        } else {
            //图片
            PicturePreview picturePreview = (PicturePreview) holder.getView(ViewIds.PicturePreview);
            if (item.path.endsWith(".gif")) {
                // GIF decoding runs off the main thread through GifLoadTask.
                ThreadUtils.Holder.INSTANCE.execute(new GifLoadTask(item, picturePreview));
            } else if (item.path.endsWith(".webp")) {
                // For .webp files, the preview switches to its photo view so that Glide can load
                // into it.
                picturePreview.setUsePhotoView(true);
                GlideUtils.loadImage(mActivity, item.path, 0, picturePreview.getPhotoViewBase());
            } else {
                picturePreview.setImagePath(item.path);
            }

            //点击切换蒙版
            ViewGroup setting = (ViewGroup) holder.getView(ViewIds.layout_mask);
            // maskVisible is one flag for the whole activity. Each picture bind resets it and
            // hides this page's overlay to match.
            mActivity.maskVisible = false;
            setting.setVisibility(View.GONE);
            picturePreview.setOnClickListener(new ToggleVisibilityListener(this, setting));

            // Listeners are created per bind. Delete captures the bound position and the item,
            // detail and share capture the item, and edit reads the pager's current page when
            // clicked.
            holder.setOnClickListener(ViewIds.iv_close, new FinishClickListener(this));
            holder.setOnClickListener(ViewIds.iv_detail, new DetailClickListener(this, item));
            holder.setOnClickListener(ViewIds.iv_share, new ShareClickListener(this, item));
            holder.setOnClickListener(ViewIds.iv_edit, new EditClickListener(this));
            holder.setOnClickListener(ViewIds.iv_delete, new DeleteItemClickListener(position, this, item));
            holder.setOnClickListener(ViewIds.iv_setting, new WallpaperClickListener(this));

            //广告
            ((SlidingMenuVerticalAd) holder.getView(ViewIds.SlidingMenuVerticalAd)).setOnSwitchListener(activity);
        }
    }

    @Override
    public void onViewDetached(int position, @NonNull Object itemData) {
        ImageVideoItem item = (ImageVideoItem) itemData;
        //释放并移除该视频
        if (item.isVideo) {
            SimpleVideoView videoView = (SimpleVideoView) activity.videoViews.get(item.path);
            // A null entry means the video was never bound or was already released. Removing the
            // entry after release keeps pauseAllVideos and onDestroy from touching it again.
            if (videoView != null) {
                videoView.getVideoPlayer().release();
                activity.videoViews.remove(item.path);
            }
        }
    }

    @Override
    public void onPageSelected(PagerHolder holder, int position, @NonNull Object itemData) {
        ImageVideoItem item = (ImageVideoItem) itemData;
        //预览中页面变化,关联相册那边的切换
        EventBus.getDefault().post(new MessageEvent<>("KEY_PREVIEW_SELECTED", position));
        ImageVideoPreviewActivity activity = this.activity;
        // Everything is paused before the selected page's video starts, so at most one video plays
        // at a time.
        activity.pauseAllVideos();//暂停所有视频

        if (item.isVideo) {
            // The entry was put there by bindDataToView for this page's path.
            SimpleVideoView videoView = (SimpleVideoView) activity.videoViews.get(item.path);
            videoView.getVideoPlayer().start();
        }
    }
}
