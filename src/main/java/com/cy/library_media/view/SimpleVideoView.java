/*
 * A preview page for one video. It stacks a cover image, the TextureView that plays the video, and
 * a black placeholder for unplayable files, with a swappable menu overlay on top. Player callbacks
 * switch the placeholder and the setting button, update the time texts and seek bar, and resize
 * the video. When the surface arrives it goes to the player, and playback starts if autoPlay is
 * set. The menu is shown and hidden through showControls with a one-shot 4 s Timer. A
 * configuration change re-inflates the menu for the new orientation and restores its visibility
 * and pause state. The menu buttons reach the preview activity by casting uiCallback to
 * VideoItemCallback.
 */
package com.cy.library_media.view;

import res.Ids;
import res.Layouts;

import player.VideoPlayer;
import player.VideoPlayerImpl;
import controls.HideControlsTask;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cy.album.ImageVideoPreviewActivity;
import com.cy.album.VideoItemCallback;
import com.cy.album.dialog.DialogImgVideoDetail;
import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.androidview.ScaleFrameLayout;
import com.cy.androidview.selectorview.ImageViewSelector;
import com.cy.router.base.ClickState;
import com.cy.router.base.DoubleClickListener;
import com.cy.router.dialog.DialogAsk;
import com.cy.router.utils.CommonUtils;
import com.cy.router.utils.DimensionUtils;
import com.cy.router.utils.FileShareUtils;
import com.cy.seekbarniubility.SeekBarSimple;
import com.eltetia.library_picture_editor.wallpaper.VideoWallpaperSettingctivity;

import app.album.ui.DeleteItemListener;
import app.album.ui.StringIds;
import ui.ScreenUtils;

import java.util.Timer;

public class SimpleVideoView extends ScaleFrameLayout {

    public static final int DEFAULT_INDEX = 0;

    /* 主线程Handler */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /* 视频原尺寸视频渲染View */
    public final TextureView textureView;

    /* 不支持视频播放占位 View */
    public final ViewGroup restrictionsView;
    /* Video 封面 View */
    public final ImageView coverImage;

    /* 默认视频渲染器 */
    public VideoPlayer videoPlayer;
    /* 当前渲染Surface */
    private Surface videoSurface;

    /* UI显示回调 */
    public UiCallback uiCallback;

    /* Menu */
    public ViewGroup menuView;
    /**
     * These menu references are rebound every time setViewGroupMenu inflates a new menu. Each one
     * points at the menu that is current at the time.
     */
    public ImageViewSelector playToggle;
    public ImageView settingButton;
    public TextView timePlayedText;
    public SeekBarSimple seekBar;
    public TextView durationText;

    /* Video 暂停状态 */
    public boolean selectorChecked = false;

    /* Menu 显示 状态 */
    public boolean controlsVisible = false;
    /* 切换 无界面 */
    public boolean noMenu = false;
    /* Starts playing once the surface is ready; the preview pager turns it off and starts the selected page itself */
    public boolean autoPlay = true;

    /* Menu 隐藏计时器 4s */
    public Timer hideTimer;
    /* Menu 隐藏任务 4s */
    public HideControlsTask hideTask;

    public SimpleVideoView(@NonNull Context context) {
        this(context, null);
    }

    public SimpleVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        scaleEnabled = false;
        moveEnabled = true;

        // 实例化布局
        restrictionsView = (ViewGroup) LayoutInflater.from(context).inflate(Layouts.format_restrictions, null, false);
        // 设置背景 颜色为黑色
        restrictionsView.setBackgroundColor(Color.BLACK);
        // Stays hidden until the player reports an unsupported or damaged file.
        restrictionsView.setVisibility(GONE);

        // 实例化播放器
        setVideoPlayer(new VideoPlayerImpl(context, new VideoPlayer.PlayerListener() {

            // Uses settingButton, which is non-null only because the constructor calls
            // setViewGroupMenu before any player callback can arrive.
            @Override
            public void onUnsupported() {
                // 以下为判断不支持格式，或者文件残损的视频展示，提供不可播放的布局
                restrictionsView.setVisibility(VISIBLE);
                // 隐藏 设置按钮
                settingButton.setVisibility(GONE);
            }


            @Override
            public void onPlayable() {
                // 播放视频 需要隐藏
                restrictionsView.setVisibility(GONE);
                // 显示 设置按钮
                settingButton.setVisibility(VISIBLE);
            }

            @Override
            public void onProgress(long progress, long totalSize) {
                // 设置播放进度
                timePlayedText.setText(CommonUtils.formatDuration(progress / 1000));
                // 设置进度条
                seekBar.setProgress((int) (1f * progress / (totalSize) * 100));
                durationText.setText(CommonUtils.formatDuration(totalSize / 1000));
            }

            @Override
            public void onVideoSizeChanged(int videoWidth, int videoHeight) {
                // 根据屏幕模式，调整视频格式
                resizeVideo(videoWidth, videoHeight, true);
            }
        }));

        // Created after the player, so the size callback depends on construction having finished
        // before it fires.
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                videoSurface = new Surface(surface);
                videoPlayer.setSurface(videoSurface);
                // With autoPlay off, the surface is still attached but starting playback is left
                // to the caller.
                if (autoPlay) videoPlayer.start();
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                // Same release pattern as the texture view elsewhere: the next available callback
                // builds a new Surface.
                if (videoSurface != null) {
                    videoSurface.release();
                    videoSurface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {

            }
        });

        // One params object is shared by the cover and the texture at first, so both start centred
        // and full-size.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;

        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Add order sets the stacking: cover at the bottom, then video, then placeholder, with the
        // menu added last on top.
        addView(coverImage, layoutParams);

        addView(textureView, layoutParams);
        addView(restrictionsView, layoutParams);

        // The initializer builds a DoubleClickListener bound to the new ClickState. That listener,
        // not the ClickState, becomes this view's click listener.
        setOnClickListener(new ClickState() {
            {
                clickListener = new DoubleClickListener(this);
            }
        }.clickListener);
        // Inflating the portrait menu here makes playToggle, settingButton, seekBar and the time
        // texts non-null before any callback uses them.
        setViewGroupMenu((Layouts.simple_video_menu));
    }

    public final void showControls(boolean show) {
        // With noMenu set, both showing and hiding are skipped, so the menu stays in whatever
        // state it already has.
        if (noMenu) {
            return;
        }
        if (show) {
            menuView.setVisibility(VISIBLE);
            controlsVisible = true;
            // 如果 Menu 4s 隐藏计时器 未取消 则取消
            cancelHideTimer();
            // 有显示时 4s 自动隐藏
            hideTimer = new Timer();
            hideTask = new HideControlsTask(this);
            hideTimer.schedule(hideTask, 4000);
        } else {
            cancelHideTimer();
            menuView.setVisibility(GONE);
            controlsVisible = false;
        }
    }

    /**
     * Cancels both the Timer thread and the task, then clears the fields. With nothing pending, it
     * only leaves both fields null.
     */
    public final void cancelHideTimer() {
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        if (hideTask != null) {
            hideTask.cancel();
        }
        hideTimer = null;
        hideTask = null;
    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        event.getActionMasked();
        return super.onTouchEvent(event);
    }

    public void setCallbackUI(UiCallback uiCallback) {
        this.uiCallback = uiCallback;
    }

    public void setNoMenu(boolean noMenu) {
        // Only sets the flag. A menu that is already visible stays visible.
        this.noMenu = noMenu;
    }

    /**
     * 界面外暴露 接口，处理回调业务
     */
    public interface UiCallback {

    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        // The orientation is read from the view's resources, not from newConfig. Landscape uses
        // the landscape menu and width-capped sizing; portrait uses the portrait menu and
        // height-capped sizing.
        super.onConfigurationChanged(newConfig);
        // 根据屏幕模式，调整视频格式
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            resizeVideo(videoPlayer.getVideoWidth(), videoPlayer.getVideoHeight(), false);
            setViewGroupMenu(Layouts.simple_video_menu_land);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            resizeVideo(videoPlayer.getVideoWidth(), videoPlayer.getVideoHeight(), true);
            setViewGroupMenu(Layouts.simple_video_menu);
        }
        // The freshly inflated menu starts GONE. This re-shows it if it was visible before, which
        // also restarts the 4 s countdown.
        showControls(controlsVisible);
        // The new menu has a fresh toggle, so the paused state is copied onto it.
        playToggle.setChecked(selectorChecked);
    }

    /**
     * 调整进入全屏或者退出全屏 视频显示大小
     *
     * @param videoWidth  视频分辨宽度
     * @param videoHeight 视频分辨率高度
     * @param orientation 屏幕模式
     */
    public final void resizeVideo(int videoWidth, int videoHeight, boolean orientation) {
        // Skips sizing until the player knows real dimensions. This also avoids dividing by a zero
        // size.
        if (videoWidth <= 0 || videoHeight <= 0) {
            return;
        }
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        // Here true means portrait: fit to screen width, then cap the height at the screen minus
        // the status and nav bars. For example, a 1080 px wide screen and a 1920x1080 video give
        // 1080x607.
        if (orientation) {
            // 屏幕宽
            int width = DimensionUtils.getDisplayMetrics(getContext()).widthPixels;
            layoutParams.width = width;
            layoutParams.height = (int) (1f * width * videoHeight / videoWidth);
            // 屏幕高
            int height = DimensionUtils.getDisplayMetrics(getContext()).heightPixels
                    - getContext().getResources().getDimensionPixelSize(getContext().getResources().getIdentifier("status_bar_height", "dimen", "android"))
                    - getContext().getResources().getDimensionPixelSize(getContext().getResources().getIdentifier("navigation_bar_height", "dimen", "android"));
            if (layoutParams.height > height) {
                layoutParams.height = height;
                layoutParams.width = (int) (1f * height * videoWidth / videoHeight);
            }
        } else {
            // 屏幕高
            int height = DimensionUtils.getDisplayMetrics(getContext()).heightPixels;
            layoutParams.height = height;
            layoutParams.width = (int) (1f * height * videoWidth / videoHeight);
            // 屏幕宽
            int width = DimensionUtils.getDisplayMetrics(getContext()).widthPixels
                    - getContext().getResources().getDimensionPixelSize(getContext().getResources().getIdentifier("status_bar_height", "dimen", "android")) * 2;
            if (layoutParams.width > width) {
                layoutParams.width = width;
                layoutParams.height = (int) (1f * width * videoHeight / videoWidth);
            }
        }
        // A new params object is built on each call and shared by the texture and the cover, so
        // the cover always matches the video's box.
        textureView.setLayoutParams(layoutParams);
        coverImage.setLayoutParams(layoutParams);
    }

    /**
     * 自定义模式 菜单布局
     *
     * @param menuLayoutId 菜单布局资源 id
     */
    public void setViewGroupMenu(@LayoutRes int menuLayoutId) {
        // Removes the old menu so only one menu child exists. The new one is added hidden and on
        // top.
        if (menuView != null) {
            removeView(menuView);
        }
        menuView = (ViewGroup) LayoutInflater.from(getContext()).inflate(menuLayoutId, null, false);
        menuView.setVisibility(GONE);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(menuView, layoutParams);

        playToggle = menuView.findViewById(Ids.ImageViewSelector);
        playToggle.setOnCheckedChangeListener(new ImageViewSelector.ImageViewCheckedListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                // Checked means paused. selectorChecked mirrors this so onConfigurationChanged can
                // restore it onto a new toggle.
                if (isChecked) {
                    selectorChecked = true;
                    videoPlayer.pause();
                } else {
                    selectorChecked = false;
                    videoPlayer.resume();
                }
            }
        });

        menuView.findViewById(Ids.iv_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler and the ones below require uiCallback to be a VideoItemCallback.
                // The cast throws for any other implementation.
                if (uiCallback != null) {
                    ((VideoItemCallback) uiCallback).adapter.activity.finish();
                }
            }
        });

        menuView.findViewById(Ids.fullscreen).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uiCallback != null) {
                    ImageVideoPreviewActivity activity = ((VideoItemCallback) uiCallback).adapter.activity;
                    // Any requested orientation other than portrait or unspecified counts as
                    // fullscreen. It goes back to portrait, leaves full screen and re-enables
                    // pager swiping. Otherwise it locks landscape, goes full screen and stops the
                    // pager from scrolling.
                    if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            && activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                        // 横屏切回竖屏
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        ScreenUtils.setFullScreen(activity, false);
                        activity.viewPager.setCanScroll(true);
                        return;
                    }
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    ScreenUtils.setFullScreen(activity, true);
                    activity.viewPager.setCanScroll(false);
                }
            }
        });
        menuView.findViewById(Ids.iv_detail).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uiCallback != null) {
                    VideoItemCallback callback = (VideoItemCallback) uiCallback;
                    ImageVideoPreviewActivity activity = callback.adapter.activity;
                    ImageVideoItem item = callback.item;
                    // The detail dialog is created once per activity and reused. Its isVideo value
                    // comes from whichever item first opened it.
                    if (activity.detailDialog == null) {
                        activity.detailDialog = new DialogImgVideoDetail(activity, item.isVideo);
                    }
                    activity.detailDialog.loadFileInfo(activity, item.path);
                }
            }
        });

        menuView.findViewById(Ids.iv_share).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uiCallback != null) {
                    VideoItemCallback callback = (VideoItemCallback) uiCallback;
                    FileShareUtils.shareFile(callback.adapter.activity, callback.item.path);
                }
            }
        });

        menuView.findViewById(Ids.iv_delete).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uiCallback != null) {
                    VideoItemCallback callback = (VideoItemCallback) uiCallback;
                    ImageVideoPreviewActivity activity = callback.adapter.activity;
                    DialogAsk dialogAsk = activity.getAskDialog();
                    dialogAsk.showTitle(activity.getResources().getString(StringIds.confirm_delete_pic));
                    // Deletion is deferred to the confirm listener, which gets the item and its
                    // page position.
                    dialogAsk.confirmListener = new DeleteItemListener(activity, callback.item, callback.position);
                    dialogAsk.show();
                }
            }
        });

        settingButton = menuView.findViewById(Ids.iv_setting);
        settingButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uiCallback != null) {
                    VideoItemCallback callback = (VideoItemCallback) uiCallback;
                    Context context = callback.adapter.activity;
                    // The video path goes to the wallpaper settings screen under the
                    // "INTENT_KEY_PATH_VIDEO" extra key.
                    context.startActivity(new Intent(context, VideoWallpaperSettingctivity.class)
                            .putExtra("INTENT_KEY_PATH_VIDEO", callback.item.path));
                }
            }
        });

        seekBar = menuView.findViewById(Ids.SeekBarSimple);
        seekBar.setOnSeekBarChangeListener(new SeekBarSimple.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(int progress) {

            }

            @Override
            public void onStartTrackingTouch() {
                // The countdown is cancelled while the thumb is dragged, so the menu stays up
                // during the seek.
                videoPlayer.startSeek();
                cancelHideTimer();
            }

            @Override
            public void onStopTrackingTouch(int progress) {
                // Converts percent to a position in the duration's units. For example, a duration
                // of 120000 and progress 25 seeks to 30000.
                videoPlayer.seekTo((int) (videoPlayer.getDuration() * progress * 1.0F / 100.0F));
                // 如果 Menu 4s 隐藏计时器 未取消 则取消
                cancelHideTimer();
                // 有显示时 4s 自动隐藏
                hideTimer = new Timer();
                hideTask = new HideControlsTask(SimpleVideoView.this);
                hideTimer.schedule(hideTask, 4000);
            }
        });

        timePlayedText = menuView.findViewById(Ids.tv_time_played);
        durationText = menuView.findViewById(Ids.tv_duration);
    }


    public void setVideoPlayer(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    public VideoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    public TextureView getTextureView() {
        return textureView;
    }

    public ImageView getIv_cover() {
        return coverImage;
    }
}
