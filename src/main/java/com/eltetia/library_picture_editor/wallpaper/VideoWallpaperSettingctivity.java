/*
 * Lets the user preview a chosen video, toggle its sound and apply it as the live wallpaper. The
 * preview plays muted from the path in the intent. Confirming copies the preview's zoom and
 * translation into VideoWallpaperService's static fields, broadcasts the sound choice and stores
 * the path in default preferences. It then either broadcasts a reload to a running wallpaper of
 * this service or opens the system live wallpaper chooser for it. The preview player pauses,
 * resumes and is released with the activity.
 */
package com.eltetia.library_picture_editor.wallpaper;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import requests.RequestManager;

import com.cy.androidview.selectorview.ImageViewSelector;
import com.cy.library_media.view.SimpleNoMenuVideoView;
import com.cy.router.base.BaseActivity;

import statusbar.StatusBarUtils;

import app.beauty.LayoutIds;
import app.beauty.StringIds;
import app.beauty.ViewIds;

public class VideoWallpaperSettingctivity extends BaseActivity {


    /**
     * Checked means muted, both in the preview and in the sound broadcast sent on confirm.
     */
    private ImageViewSelector speakerSelector;
    private SimpleNoMenuVideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setLightMode(this, false);
        StatusBarUtils.setTransparent(this);
        setContentView(LayoutIds.activity_video_wallpaper_settingctivity);


        findViewById(ViewIds.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        videoView = findViewById(ViewIds.SimpleNoMenuVideoView);

        // The same extra is read again on confirm; a missing extra gives null.
        videoView.getVideoPlayer().setDataSource(getIntent().getStringExtra("INTENT_KEY_PATH_VIDEO"));

        // The preview starts muted whatever sound setting is stored.
        videoView.getVideoPlayer().setVolume(0, 0);
        videoView.getVideoPlayer().start();

        findViewById(ViewIds.iv_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestManager.Holder.INSTANCE.show(VideoWallpaperSettingctivity.this);
                // Set before the wallpaper loads its video, so the engine applies them in
                // onVideoSizeChanged.
                VideoWallpaperService.scale = videoView.getZoom();
                VideoWallpaperService.translateX = videoView.getTranslate_x();
                VideoWallpaperService.translateY = videoView.getTranslate_y();

                final WallpaperManager wallpaperManager = WallpaperManager
                        .getInstance(getApplicationContext());

                WallpaperInfo wallpaperInfo = wallpaperManager
                        .getWallpaperInfo();

                // getWallpaperInfo returns null for a static wallpaper, so the toast appears only
                // when this service is already the live wallpaper.
                if (wallpaperInfo != null) {
                    String wpName = wallpaperInfo.getServiceName();
                    if (wpName.equals(VideoWallpaperService.class.getName())) {

                        showToastRes(StringIds.set_wallpaper_successfully);
                    }
                }
                String path = getIntent().getStringExtra("INTENT_KEY_PATH_VIDEO");

                boolean volume = speakerSelector.checked;
                int volumeVal;
                Intent intent;
                // Unchecked sends 259 (sound on) and checked sends 258 (sound off), matching the
                // engine's receiver.
                if (!volume) {
                    volumeVal = 259;
                } else {
                    volumeVal = 258;
                }

                // Only an engine that has registered its receiver gets this broadcast.
                intent = new Intent();
                intent.setAction("action");
                intent.putExtra("broadcast_set_video_param", volumeVal);
                sendBroadcast(intent);

                // If this service is already the live wallpaper, tell it to load the new video;
                // otherwise open the system live wallpaper chooser for it
                WallpaperInfo info = WallpaperManager.getInstance(
                        VideoWallpaperSettingctivity.this).getWallpaperInfo();
                if (info != null
                        && info.getServiceName().equals(
                        VideoWallpaperService.class.getName())) {
                    // The path must be stored before broadcasting 257, since the receiver reads it
                    // from preferences rather than from the intent.
                    SharedPreferences.Editor editor = PreferenceManager
                            .getDefaultSharedPreferences(
                                    VideoWallpaperSettingctivity.this).edit();
                    editor.putString("action_video_path", path);
                    editor.apply();
                    intent = new Intent();
                    intent.setAction("action");
                    intent.putExtra("broadcast_set_video_param",
                            257);
                    sendBroadcast(intent);
                } else {
                    SharedPreferences.Editor pEditor = PreferenceManager
                            .getDefaultSharedPreferences(
                                    VideoWallpaperSettingctivity.this).edit();

                    pEditor.putString("action_video_path", path);
                    pEditor.apply();
                    // This intent opens the system preview for this service, where the user
                    // confirms it as the live wallpaper.
                    Intent intent2 = new Intent(
                            WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    intent2.putExtra(
                            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                            new ComponentName(
                                    VideoWallpaperSettingctivity.this,
                                    VideoWallpaperService.class));
                    startActivity(intent2);
                }
            }
        });

        speakerSelector = findViewById(ViewIds.ivs_speaker);
        speakerSelector.setOnCheckedChangeListener(new ImageViewSelector.ImageViewCheckedListener() {
            @Override
            public void onCheckedChanged(boolean bool) {
                // Checked mutes both channels; unchecked plays at full volume.
                videoView.getVideoPlayer().setVolume(bool ? 0 : 1f, bool ? 0 : 1f);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videoView.getVideoPlayer().release();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoView.getVideoPlayer().pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoView.getVideoPlayer().resume();
    }
}
