/*
 * A full-screen pager of audio files, each page with its own AudioPlayer. onCreate reads the
 * folder path from the intent, takes that folder's list from a shared cache and fills the adapter.
 * The adapter gives real entries a player layout and null entries another layout. Players live in
 * playerMap, keyed by file path. Selecting a page pauses every player before the selected one may
 * play. Closing a page releases that page's player, and closing the activity releases all players
 * and clears the shared cache.
 */
package com.cy.album;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import app.album.ui.PairedMapCache;
import app.editor.AppRequest;
import com.cy.album.dialog.DialogAudioDetail;
import com.cy.androidview.selectorview.ImageViewSelector;
import com.cy.router.base.BaseActivity;
import com.cy.router.sdk.request.BaseCallback;
import com.cy.router.utils.DimensionUtils;
import com.cy.router.utils.FileUtils;
import com.cy.router.utils.GlideUtils;
import com.cy.seekbarniubility.SeekBarSimple;
import media.AudioFile;
import pager.BasePagerAdapter;
import pager.ItemHolder;
import pager.PagerItem;
import params.RequestParams;
import player.AudioPlayer;
import requests.RequestManager;
import api.ResponseData;
import app.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class AudioPlayerActivity extends BaseActivity {

    public final static int INITIAL_PAGE = 0;

    public boolean isOverall = false;
    public String folderPath = "";
    /**
     * Pending requests keyed by page position. A page's entry is cancelled and dropped when the
     * page is destroyed, and all entries are cancelled in onDestroy.
     */
    public SparseArray<ResponseData> pageCallbacks;
    public ViewPager viewPager;
    public AudioPagerAdapter adapter;
    /**
     * Path-to-AudioPlayer map shared by the adapter callbacks. populate adds to it, and
     * onDestroyItem and onDestroy remove from it.
     */
    public HashMap playerMap;
    public DialogAudioDetail detailDialog;

    /**
     * Builds an AppRequest bound to the application context and hands it to the shared
     * RequestManager with empty params. It is called each time an audio page is populated.
     */
    public static void initAdSdk(AudioPlayerActivity activity) {
        RequestManager requestManager = RequestManager.Holder.INSTANCE;
        RequestParams params = new RequestParams();
        DimensionUtils.setStatusBarHeight(activity);
        DimensionUtils.setNavBarHeight(activity);
        DimensionUtils.setStatusBarHeight(activity);
        DimensionUtils.setNavBarHeight(activity);
        BaseCallback appRequest = new AppRequest();
        appRequest.context = activity.getApplicationContext();
        requestManager.load(activity, params, appRequest);
    }

    /**
     * Looks up the player for the visible page through its file path. Any failure returns null,
     * for example an empty item list or a null entry at the current index.
     */
    public static AudioPlayer getCurrentPlayer(AudioPlayerActivity activity) {
        try {
            int currentItem = activity.viewPager.getCurrentItem();
            AudioFile audioFile = (AudioFile) activity.adapter.items.get(currentItem);
            AudioPlayer audioPlayer = (AudioPlayer) activity.playerMap.get(audioFile.path);
            return audioPlayer;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The mode flag and folder path come from the intent, and the pager is wired before items are
     * loaded. The cache list is fetched, the adapter's items and cache are reset, and only then
     * does the pager jump to the requested start position.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setLightStatusBar(this, false);
        StatusBarUtils.setFullScreen(this);
        this.isOverall = getIntent().getBooleanExtra("KEY_IS_OVERALL", false);
        this.folderPath = getIntent().getStringExtra("INTENT_KEY_FOLEDER_PATH");
        setContentView(R.layout.activity_audio_player);
        this.pageCallbacks = new SparseArray();
        this.viewPager = (ViewPager) findViewById(R.id.ViewPager);
        this.playerMap = new HashMap();
        this.adapter = new AudioPagerAdapter(this, this.viewPager);
        this.viewPager.setAdapter(this.adapter);
        AudioPagerAdapter adapter = this.adapter;
        PairedMapCache cacheInstance = PairedMapCache.Holder.INSTANCE;
        String folderPath = this.folderPath;
        List arrayList = new ArrayList();
        // A failing cache lookup is ignored, so the list stays empty. A null result is skipped
        // below, which leaves the pager with no pages.
        try {
            arrayList = (List) cacheInstance.byPath.get(folderPath);
        } catch (Exception e) {
        }
        adapter.items.clear();
        adapter.cache.clear();
        // Setting -1 marks that no page is current yet, so the next selection is treated as new.
        adapter.currentPosition = -1;
        if (arrayList != null) {
            adapter.items.addAll(arrayList);
        }
        adapter.notifyDataSetChanged();
        // The start index defaults to 0 when the extra is missing, and false jumps there without a
        // scroll animation.
        this.viewPager.setCurrentItem(getIntent().getIntExtra("INTENT_KEY_PIC_POSITION_SELECTED", 0), false);
    }

    /**
     * Cancels every pending page request, then stops and releases every player. It also clears the
     * shared cache, so the folder lists it holds are gone once this screen closes.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        for (int i = 0; i < this.pageCallbacks.size(); i++) {
            this.pageCallbacks.get(this.pageCallbacks.keyAt(i)).cancel();
        }
        this.pageCallbacks.clear();
        for (String str : (Set<String>) this.playerMap.keySet()) {
            ((AudioPlayer) this.playerMap.get(str)).pause();
            ((AudioPlayer) this.playerMap.get(str)).release();
        }
        this.playerMap.clear();
        // Clearing this shared instance affects any other screen that reads the same cache.
        PairedMapCache.Holder.INSTANCE.clearAll();
    }

    public final class AudioPagerAdapter extends BasePagerAdapter {

        public final AudioPlayerActivity activity;

        public AudioPagerAdapter(AudioPlayerActivity activity, ViewPager viewPager) {
            super(viewPager);
            this.activity = activity;
        }

        /**
         * Chooses a layout per entry, so the pager can mix audio pages and pages for null entries.
         */
        @Override
        public final int getLayoutId(int position, Object obj) {
            // A null entry is an ad page
            if (((AudioFile) obj) == null) {
                return R.layout.item_ad_fullscreen;
            }
            return R.layout.item_audio_player;
        }

        /**
         * A null entry only sends a request. A real entry gets a new player, its button handlers
         * and text, and in the non-overall mode the album cover through Glide.
         */
        @Override
        public final void populate(ItemHolder holder, int position, Object obj) {
            AudioFile audioFile = (AudioFile) obj;

            AudioPlayerActivity activity = this.activity;
            if (audioFile == null) {
                RequestManager requestManager = RequestManager.Holder.INSTANCE;
                RequestParams params = new RequestParams();
                DimensionUtils.setStatusBarHeight(activity);
                DimensionUtils.setNavBarHeight(activity);
                BaseCallback appRequest = new AppRequest();
                appRequest.context = activity.getApplicationContext();
                requestManager.load(activity, params, appRequest);
                return;
            }
            SeekBarSimple seekBar = (SeekBarSimple) holder.findViewById(R.id.SeekBarSimple);
            seekBar.setOnSeekBarChangeListener(new AudioSeekBarListener(this));
            PlaybackProgressListener listener = new PlaybackProgressListener(holder, seekBar);
            // Each populate creates a new player that reports progress to this page's seek bar
            // through the listener.
            AudioPlayer player = new AudioPlayer(activity, listener);
            player.setSource(audioFile.path);
            // Keyed by path, so two entries with the same path share one slot, and the later
            // player replaces the earlier one in the map.
            activity.playerMap.put(audioFile.path, player);

            holder.setOnClick(R.id.iv_share, new ShareAudioClickListener(this, audioFile));
            holder.setOnClick(R.id.iv_detail, new AudioDetailClickListener(this, audioFile));
            holder.setOnClick(R.id.iv_lingsheng, new RingtoneClickListener(this, audioFile));
            holder.setOnClick(R.id.iv_delete, new DeleteConfirmClickListener(this, audioFile, position));
            ((ImageViewSelector) holder.findViewById(R.id.ivs_play_pause)).setOnCheckedChangeListener(new AudioSelectionListener(this));
            holder.setOnClick(R.id.iv_switch_2_album, new AdClearClickListener(holder));

            AudioPlayerActivity.initAdSdk(activity);
            // The overall mode shows only the file name taken from the path. The other mode shows
            // title, artist and album and loads the cover.
            if (activity.isOverall) {
                holder.setText(R.id.tv_title, FileUtils.getFileName(audioFile.path));
            } else {
                holder.setText(R.id.tv_title, audioFile.title);
                holder.setText(R.id.tv_artist, audioFile.artist);
                holder.setText(R.id.tv_album, audioFile.album);
                GlideUtils.withRequests(activity, new AlbumCoverLoadCallback(this, audioFile, holder, position));
            }
        }

        /**
         * Cancels and forgets the page's pending request. If the page held a file with a player in
         * the map, it releases that player and removes it, so onDestroy won't release it twice.
         */
        @Override
        public final void onDestroyItem(int position, @NonNull Object obj) {
            AudioPlayer player;
            AudioFile audioFile = (AudioFile) obj;
            AudioPlayerActivity activity = this.activity;
            ResponseData callback = activity.pageCallbacks.get(position);
            if (callback != null) {
                callback.cancel();
            }
            activity.pageCallbacks.remove(position);
            if (audioFile == null || (player = (AudioPlayer) activity.playerMap.get(audioFile.path)) == null) {
                return;
            }
            player.release();
            activity.playerMap.remove(audioFile.path);
        }

        /**
         * Pauses every player first, so at most one plays after a swipe. The selected page plays
         * only when it has a file and its play/pause selector is not checked.
         */
        @Override
        public final void onPageSelected(ItemHolder holder, int position, @NonNull Object obj) {
            AudioFile audioFile = (AudioFile) obj;
            AudioPlayerActivity activity = this.activity;
            for (String key : (Set<String>) activity.playerMap.keySet()) {
                ((AudioPlayer) activity.playerMap.get(key)).pause();
            }
            if (audioFile == null || ((ImageViewSelector) holder.findViewById(R.id.ivs_play_pause)).checked) {
                return;
            }
            ((AudioPlayer) activity.playerMap.get(audioFile.path)).play();
        }

        @Override
        public final void bind(PagerItem pagerItem, Object obj) {
        }

    }

}
