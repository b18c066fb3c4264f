/*
 * Shows video on a TextureView that is centred inside a scalable frame and has no controls. Once
 * the TextureView's SurfaceTexture exists, it is wrapped in a Surface and handed to the player.
 * The Surface is released when the texture is destroyed. When the player reports the video size,
 * the TextureView is sized to the screen width at the video's aspect ratio. The height is capped
 * at the screen height minus the status and navigation bars, and the width shrinks to match.
 */
package com.cy.library_media.view;

import player.VideoPlayer;
import player.VideoPlayerImpl;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cy.androidview.ScaleFrameLayout;
import com.cy.router.utils.DimensionUtils;

public class SimpleNoMenuVideoView extends ScaleFrameLayout {

    /* 视频原尺寸视频渲染View */
    public final TextureView textureView;
    /* 默认视频渲染器 */
    public VideoPlayer videoPlayer;
    /* 当前渲染Surface */
    private Surface videoSurface;

    public SimpleNoMenuVideoView(@NonNull Context context) {
        this(context, null);
    }

    public SimpleNoMenuVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The listener reads textureView, which is assigned just below. This only works because
        // size callbacks arrive after construction has finished.
        setVideoPlayer(new VideoPlayerImpl(context, new VideoPlayer.PlayerListener() {
            @Override
            public void onProgress(long progress, long totalSize) { }


            @Override
            public void onVideoSizeChanged(int videoWidth, int videoHeight) {
                LayoutParams layoutParams = (LayoutParams) textureView.getLayoutParams();
                // 同一屏幕下宽度一致
                int width = DimensionUtils.getDisplayMetrics(getContext()).widthPixels;
                // 根据屏幕模式，调整视频格式
                layoutParams.width = width;
                // Matches the screen width and keeps the aspect ratio. For example, on a 1080 px
                // wide screen a 1920x1080 video gets 1080x607.
                layoutParams.height = (int) (1f * width * videoHeight / videoWidth);
                // 屏幕高
                int height = DimensionUtils.getDisplayMetrics(getContext()).heightPixels
                        - getContext().getResources().getDimensionPixelSize(getContext().getResources().getIdentifier("status_bar_height", "dimen", "android"))
                        - getContext().getResources().getDimensionPixelSize(getContext().getResources().getIdentifier("navigation_bar_height", "dimen", "android"));
                // If the video is too tall for the space, the height is clamped and the width
                // recomputed. For example, with a 1080x2340 screen, a 63 px status bar and a 126
                // px nav bar, the limit is 2151. A 1080x2400 video then becomes 967x2151.
                if (layoutParams.height > height) {
                    layoutParams.height = height;
                    layoutParams.width = (int) (1f * height * videoWidth / videoHeight);
                }
                // The existing LayoutParams object was changed in place, so a layout request is
                // needed for the new size to take effect.
                textureView.requestLayout();
            }
        }));
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                // The player only receives a Surface from here. A player swapped in via
                // setVideoPlayer after this point does not get the existing Surface unless
                // setSurface is called on it.
                videoSurface = new Surface(surface);
                videoPlayer.setSurface(videoSurface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) { }


            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                // Releasing the wrapper and nulling it means the next texture-available callback
                // creates a fresh Surface instead of reusing a dead one.
                if (videoSurface != null) {
                    videoSurface.release();
                    videoSurface = null;
                }
                // Returning true lets TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) { }
        });
        // Starts full-size and centred. The size callback later overwrites width and height on
        // this same params object.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(textureView, layoutParams);
    }

    public VideoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    public void setVideoPlayer(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

}
