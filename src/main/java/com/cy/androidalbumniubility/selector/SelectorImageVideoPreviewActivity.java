/*
 * Previews one folder's pictures and videos full screen, with a strip of thumbnails below that
 * follows the pager. The folder's list comes from FileCache2.keyIndex under the folder path in the
 * intent, and the starting page comes from the intent too. Selection is read from and written to
 * FileCache2.entries, keyed by path. Each bound video view is kept by path in videoViews, so
 * paging, pausing, resuming and destroying can reach every player. The complete button posts
 * KEY_SELECT_PREVIEW_BACK for SelectorActivity to confirm, then closes.
 */
package com.cy.androidalbumniubility.selector;

import app.filesync.StringRes2;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.cy.rvadapterniubility.adapter.BaseViewHolder;
import com.cy.rvadapterniubility.adapter.SelectableAdapter;

import app.album.loader.AlbumController;
import app.album.loader.DrawableIds;
import app.album.loader.FileCache2;
import app.album.loader.LayoutIds;
import app.album.loader.StringIds;
import app.album.loader.ViewIds;

import app.album.selector.MenuToggleListener;

import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.androidalbumniubility.view.PicturePreviewSelector;
import com.cy.androidview.selectorview.ImageViewSelector;
import com.cy.library_media.view.SimpleVideoView;
import com.cy.router.base.BaseActivity;
import com.cy.router.utils.CommonUtils;
import com.cy.router.utils.DimensionUtils;
import com.cy.router.utils.GifLoader;
import com.cy.router.utils.GlideUtils;
import com.cy.router.utils.ThreadUtils;
import com.cy.rvadapterniubility.recyclerview.HorizontalRecyclerView;
import com.cy.slidemenuvertical.SlidingMenuVertical;
import com.eltetia.module_media_editor.MediaClipActivity;

import decoration.SpaceItemDecoration;

import event.MessageEvent;

import java.util.ArrayList;
import java.util.HashMap;
import org.greenrobot.eventbus.EventBus;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import pager.PageAdapter;
import pager.PageHolder;
import pager.PageHolderBase;

import statusbar.StatusBarUtils;

public class SelectorImageVideoPreviewActivity extends BaseActivity {

  public ViewPager viewPager;
  public TextView completeButton;
  public PageAdapter pagerAdapter;
  public SelectableAdapter thumbnailAdapter;
  public HorizontalRecyclerView thumbnailList;
  /**
   * Maps a video's path to its bound SimpleVideoView; filled when a video page binds, emptied per
   * page when it is destroyed and wholly in onDestroy.
   */
  public HashMap videoViews;

  /**
   * Used when the intent carries no start position.
   */
  public static final int DEFAULT_POSITION = 0;

  /** The thumbnail strip's adapter; its check listeners reach the screen through it. */
  public abstract class PreviewAdapter extends SelectableAdapter {
    public final SelectorImageVideoPreviewActivity activity = SelectorImageVideoPreviewActivity.this;
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    StatusBarUtils.setStatusBarColor(this, 0xFF000000);
    StatusBarUtils.setNavigationBarColor(this, 0xFF000000);

    setContentView(LayoutIds.activity_selector_preview);
    findViewById(ViewIds.iv_back).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });

    videoViews = new HashMap();

    completeButton = (TextView) findViewById(ViewIds.tv_complete);

    String string = getResources().getString(StringRes2.confirm);
    FileCache2 fileCache = FileCache2.SingletonHolder.instance;
    // The label starts with the selection count carried over from the grid screen.
    int size = fileCache.listEntries().size();
    completeButton.setText(string + "(" + size + ")");

    findViewById(ViewIds.iv_back).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });

    findViewById(ViewIds.tv_complete).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        int len = FileCache2.SingletonHolder.instance.listEntries().size();
        // An empty selection only shows a toast; the screen stays open.
        if (len == 0) {
          CommonUtils.showToast(SelectorImageVideoPreviewActivity.this,
              SelectorImageVideoPreviewActivity.this.getResources().getString(
                  StringIds.not_selected_any_pictures));
          return;
        }

        // SelectorActivity handles this event on the main thread by handing off the selection and
        // finishing, and this screen finishes too.
        EventBus.getDefault().post(new MessageEvent<>("KEY_SELECT_PREVIEW_BACK", ""));
        finish();
      }
    });

    viewPager = (ViewPager) findViewById(ViewIds.ViewPager);
    thumbnailList = (HorizontalRecyclerView) findViewById(ViewIds.hrv);

    pagerAdapter = new PageAdapter(viewPager) {
      @Override public int getItemLayoutId(int position, Object outterItem) {
        ImageVideoItem media = (ImageVideoItem) outterItem;
        // Video items get a player layout, all others a picture preview layout.
        if (media.isVideo) {
          return LayoutIds.item_video_play;
        } else {
          return LayoutIds.item_picture_preview;
        }
      }

      @Override public void bindView(PageHolder h, int position, Object outterItem) {
        bindItem(h, (ImageVideoItem) outterItem);
      }

      @Override public void bindData(PageHolderBase holder, Object outterItem) {
        PageHolder holder2 = (PageHolder) holder;
        ImageVideoItem item2 = (ImageVideoItem) outterItem;
      }

      public void bindItem(PageHolder holder, ImageVideoItem item) {
        if (item.isVideo) {
          SimpleVideoView userDefinedVideo =
              (SimpleVideoView) holder.getView(ViewIds.SimpleVideoView);
          userDefinedVideo.setNoMenu(true);
          // The player gets the file path and is registered under it, so a later page with the
          // same path overwrites the map entry.
          userDefinedVideo.getVideoPlayer().setDataSource(item.path);
          videoViews.put(item.path, userDefinedVideo);
          GlideUtils.load(SelectorImageVideoPreviewActivity.this, item.path, 0,
              userDefinedVideo.getIv_cover());
        } else {
          PicturePreviewSelector album = (PicturePreviewSelector) holder.getView(
              ViewIds.PicturePreviewAlbum);
          // The suffix test is case sensitive: ".gif" is decoded on a background task, ".webp"
          // goes to the zoomable photo view through Glide, and every other path, including ".GIF",
          // goes to setImagePath.
          if (item.path.endsWith(".gif")) {
            ThreadUtils.Holder.instance.execute(new GifDrawableLoader(item, album));
          } else if (item.path.endsWith(".webp")) {
            album.setUsePhotoView(true);
            GlideUtils.load(SelectorImageVideoPreviewActivity.this, item.path, 0,
                album.getPhotoViewBaseAlbum());
          } else {
            album.setImagePath(item.path);
          }
        }
        SlidingMenuVertical slideMenu =
            (SlidingMenuVertical) holder.getView(ViewIds.SlidingMenuVerticalAd);
        // Each page's vertical sliding menu gets zero scroll range, no top slide and a toggle
        // listener tied to that page's holder.
        slideMenu.setAmbit_scroll(0);
        slideMenu.setTopSlide(false);
        slideMenu.setOnSwitchListener(new MenuToggleListener(holder));
      }

      @Override public void onPageSelected(PageHolder holder, int position, @NonNull Object outterItem) {
        ImageVideoItem item = (ImageVideoItem) outterItem;
        // Keeps the thumbnail strip on the same index as the pager, since both adapters hold the
        // same list.
        thumbnailList.scrollToPosition(position);
        //刷新背景蒙层效果
        thumbnailAdapter.setSelectedPosition(position);

        AlbumController c = AlbumController.Holder.instance;
        if (c.mediaSelectCallback != null) {
          int defVaule = MediaClipActivity.defaultValue;
        }

        // Every player is paused first, then only the selected page's video starts; that lookup
        // relies on the page having been bound already.
        pauseVideos();
        if (item.isVideo) {
          SimpleVideoView videoView = (SimpleVideoView) videoViews.get(item.path);
          videoView.getVideoPlayer().start();
        }
      }

      @Override public void onPageDestroyed(int position, @NonNull Object outterItem) {
        ImageVideoItem item = (ImageVideoItem) outterItem;
        String videoPath = item.path;
        SimpleVideoView videoView = (SimpleVideoView) videoViews.get(videoPath);
        // Picture pages have no player entry and stop here; a video's player is released and
        // removed so onDestroy will not release it again.
        if (videoView == null) return;
        videoView.getVideoPlayer().release();
        videoViews.remove(videoPath);
      }
    };

    viewPager.setAdapter(pagerAdapter);

    SpaceItemDecoration ssnIndicator = new SpaceItemDecoration();
    // Four dp, in pixels, separate the thumbnails horizontally.
    ssnIndicator.horizontalSpace = DimensionUtils.dpToPx(this, 4);
    thumbnailList.addItemDecoration(ssnIndicator);
    thumbnailAdapter = new PreviewAdapter() {
      @Override public int getItemLayoutId(int position, Object outterItem) {
        ImageVideoItem media = (ImageVideoItem) outterItem;
        return LayoutIds.item_hrv_pic_preview;
      }

      @Override
      public void bindItem(BaseViewHolder holder, int position, Object outterItem, boolean isUnderSsn,
          @NonNull List payload) {
        ImageVideoItem media = (ImageVideoItem) outterItem;
        // The background view is shown only for the strip's highlighted position.
        if (isUnderSsn) {
          holder.setVisible(ViewIds.view_bg);
        } else {
          holder.setGone(ViewIds.view_bg);
        }

        // 显示播放按钮，普通图片隐藏播放按钮
        if (media.isVideo) {
          holder.setVisible(ViewIds.iv_play);
        } else {
          holder.setGone(ViewIds.iv_play);
        }

        // A placeholder is set first, then replaced: GIFs by GifLoader, WebP by Glide, and all
        // others by an AlbumController thumbnail looked up by id and delivered to
        // ThumbnailResultCallback.
        holder.loadImage(ViewIds.iv, DrawableIds.default_pic, media.path);

        if (media.path.endsWith(".gif")) {
          GifLoader.load((ImageView) holder.getView(ViewIds.iv), media.path);
        } else if (media.path.endsWith(".webp")) {
          GlideUtils.load(SelectorImageVideoPreviewActivity.this, media.path,
              DrawableIds.default_pic, (ImageView) holder.getView(ViewIds.iv));
        } else {
          AlbumController.loadThumbnail(SelectorImageVideoPreviewActivity.this,
              media.isVideo, media.id,
              new ThumbnailResultCallback(holder, media));
        }

        final ImageViewSelector iv_check = (ImageViewSelector) holder.getView(ViewIds.iv_check);
        // A new listener is attached on every bind, carrying this adapter, the item, the check
        // view, the holder and the position.
        iv_check.setOnCheckedChangeListener(
            new SelectionCheckListener(this, media, iv_check, holder, position));

        FileCache2 cache = FileCache2.SingletonHolder.instance;
        // Whether the path is in the cache's entries decides both the check state and the shade,
        // so a rebind always reflects the current selection.
        Object item = cache.entries.get(media.path);
        iv_check.setChecked(item != null);
        holder.setVisibility(ViewIds.view_shade, item == null ? View.GONE : View.VISIBLE);
      }

      @Override
      public void onItemClick(int position, Object outterItem) {
        ImageVideoItem item = (ImageVideoItem) outterItem;
        int currentItem = position;
        // Tapping a thumbnail moves the pager to the same index.
        viewPager.setCurrentItem(currentItem);
      }
    };

    thumbnailList.setAdapter(thumbnailAdapter);

    FileCache2 cache = FileCache2.SingletonHolder.instance;
    String folderAbsolutePath =
        this.getIntent().getStringExtra("INTENT_KEY_FOLEDER_PATH");
    List<ImageVideoItem> mediaList =
        (List<ImageVideoItem>) cache.keyIndex.get(folderAbsolutePath);
    // An unknown folder path gives an empty list, so both adapters start empty rather than null.
    if (mediaList == null) mediaList = new ArrayList<>();

    int clipPosition =
        this.getIntent().getIntExtra("INTENT_KEY_PIC_POSITION_SELECTED",
            DEFAULT_POSITION);

    // The strip and the pager get the same list, so the start position indexes both.
    thumbnailAdapter.setItems(mediaList);
    thumbnailAdapter.setSelectedPosition(clipPosition);

    pagerAdapter.items.addAll(mediaList);
    pagerAdapter.notifyDataSetChanged();

    // Passing false jumps straight to the start page without a smooth scroll.
    viewPager.setCurrentItem(clipPosition, false);
  }

  @Override public final void onDestroy() {
    super.onDestroy();
    // Releases every player still registered, then empties the map.
    Set videoPaths = videoViews.keySet();
    Iterator videoPathItr = videoPaths.iterator();
    while (videoPathItr.hasNext()) {
      String videoPath = (String) videoPathItr.next();
      SimpleVideoView videoView = (SimpleVideoView) videoViews.get(videoPath);
      videoView.getVideoPlayer().release();
    }

    videoViews.clear();
  }

  @Override public final void onPause() {
    super.onPause();
    pauseVideos();
  }

  /**
   * Pauses every registered player, whether or not its page is on screen.
   */
  public final void pauseVideos() {
    Set videoPaths = videoViews.keySet();
    Iterator videoPathItr = videoPaths.iterator();
    while (videoPathItr.hasNext()) {
      String videoPath = (String) videoPathItr.next();
      SimpleVideoView videoView = (SimpleVideoView) videoViews.get(videoPath);
      videoView.getVideoPlayer().pause();
    }
  }

  @Override public final void onResume() {
    super.onResume();

    SimpleVideoView videoView = null;
    // A failed lookup, such as an empty item list, leaves videoView null, and so does a picture
    // page, so the method returns without resuming.
    try {
      int currentItem = viewPager.getCurrentItem();
      ImageVideoItem item2 =
          (ImageVideoItem) pagerAdapter.items.get(currentItem);
      videoView = (SimpleVideoView) videoViews.get(item2.path);
    } catch (Exception e) {
    }
    if (videoView == null) return;
    // The player resumes only when the view's selectorChecked flag is false.
    if (!videoView.selectorChecked) {
      videoView.getVideoPlayer().resume();
    }
  }
}
