/*
 * Full-screen pager that previews a list of images and videos, starting at the position passed in
 * the intent. In overall mode, the list comes from FileCache by folder path, and the screen closes
 * if that list is missing or empty. In folder mode, it comes from PairedMapCache, where the grid
 * stored it just before launching. PreviewPagerAdapter registers each bound video view in
 * videoViews by path; this activity pauses them on pause, resumes the current one on resume and
 * releases them all on destroy.
 */
package com.cy.album;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import bar.BarUtils;
import app.album.ui.LayoutIds;
import app.album.ui.PairedMapCache;
import app.album.ui.ViewIds;
import insets.InsetsListener;
import app.album.loader.FileCache;
import app.filesync.LayoutRes2;

import com.cy.album.dialog.DialogImgVideoDetail;
import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.dialog.BaseDialog;
import com.cy.library_media.view.SimpleVideoView;
import com.cy.router.base.BaseActivity;
import com.cy.router.dialog.DialogDetailPicture;
import com.cy.viewpager2adapterniubility.ViewPagerNoScroll;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImageVideoPreviewActivity extends BaseActivity {
    public static final int INITIAL_REQUEST_CODE = 0;
    public ViewPagerNoScroll viewPager;
    public PreviewPagerAdapter adapter;
    /**
     * Maps a file path to its SimpleVideoView. PreviewPagerAdapter adds an entry when a video page
     * binds and removes it when the page detaches.
     */
    public HashMap videoViews;
    public boolean maskVisible = false;//蒙版是否可见
    public int initialPosition = 0;
    public boolean isOverall = false;//是否查看全部照片
    public String folderPath = "";
    /**
     * Created on first use by DetailClickListener and then reused.
     */
    public DialogImgVideoDetail detailDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Edge-to-edge display: the bars are transparent with light mode off, and InsetsListener
        // handles the insets.
        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), new InsetsListener());
        BarUtils.setLightMode(this, false);
        BarUtils.setTransparent(this);

        isOverall = getIntent().getBooleanExtra("KEY_IS_OVERALL", false);
        folderPath = getIntent().getStringExtra("INTENT_KEY_FOLEDER_PATH");
        setContentView(LayoutIds.activity_picture_preview);

        initialPosition = getIntent().getIntExtra("INTENT_KEY_PIC_POSITION_SELECTED", 0);
        videoViews = new HashMap<>();
        BaseDialog dialog = new DialogDetailPicture(this);
        dialog.setView(LayoutRes2.dialog_detail_picture);
        dialog.setGravity(Gravity.CENTER);
        dialog.setParams(new ViewGroup.LayoutParams(-1, -2));
        dialog.setDimAmount(0);
        dialog.setAnimType(1);

        viewPager = findViewById(ViewIds.ViewPagerNoScroll);
        adapter = new PreviewPagerAdapter(this, viewPager);
        viewPager.setAdapter(adapter);

        if (isOverall) {
            FileCache fileCache = FileCache.Holder.INSTANCE;
            List<ImageVideoItem> allList = fileCache.fileMap.get(folderPath);
            if (allList != null && allList.size() != 0) {
                // The adapter's data, cached page views and current position are reset before the
                // list is copied in and the pager is notified.
                adapter.dataList.clear();
                adapter.itemViews.clear();
                adapter.currentPosition = -1;
                adapter.dataList.addAll(allList);
                adapter.notifyDataSetChanged();
            } else {
                // There is nothing to preview, so the screen closes, and return skips
                // setCurrentItem.
                finish();
                return;
            }
        } else {
            PairedMapCache cache = PairedMapCache.Holder.INSTANCE;
            String folderPath = getIntent().getStringExtra("INTENT_KEY_FOLEDER_PATH");
            List list = new ArrayList<>();
            // If the cached value is not a List, the cast fails and list stays the empty list. A
            // missing key yields null, which the null check below handles.
            try {
                list = (List) cache.cacheMap.get(folderPath);
            } catch (Exception ignored) {
            }
            adapter.dataList.clear();
            adapter.itemViews.clear();
            adapter.currentPosition = -1;
            if (list != null) adapter.dataList.addAll(list);
            adapter.notifyDataSetChanged();
        }
        // Jumps without animation to the tapped item; initialPosition defaults to 0.
        viewPager.setCurrentItem(initialPosition, false);
    }


    @Override
    public void onPause() {
        super.onPause();
        pauseAllVideos();
    }

    public void pauseAllVideos(){
        // Pauses every registered video, not only the visible one.
        for (Object key : videoViews.keySet()) {
            SimpleVideoView videoView = (SimpleVideoView) videoViews.get(key);
            videoView.getVideoPlayer().pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        SimpleVideoView videoView = null;
        // Pages that are not videos have no entry, so videoView stays null, and errors such as an
        // empty list are caught. A video is resumed only when its selectorChecked flag is false.
        try {
            ImageVideoItem pictureItem = (ImageVideoItem) adapter.dataList.get(viewPager.getCurrentItem());
            videoView = (SimpleVideoView) videoViews.get(pictureItem.path);
        } catch (Exception ignored) {
        }
        if (videoView != null && !videoView.selectorChecked) {
            videoView.getVideoPlayer().resume();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player and then clears the map, so no released view stays registered.
        for (Object key : videoViews.keySet()) {
            SimpleVideoView videoView = (SimpleVideoView) videoViews.get(key);
            videoView.getVideoPlayer().release();
        }
        videoViews.clear();
    }
}
