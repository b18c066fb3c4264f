/*
 * Wraps one MediaPlayer at a time: each setDataSource releases the old one and builds a new one
 * that prepares asynchronously. Three flags are shared between the calls and the listeners.
 * prepared gates every query and control; startRequested lets the prepared callback start playback
 * that was asked for earlier; error makes the next successful prepare report onErrorCleared.
 * Progress is posted on a main-looper Handler.
 */
package player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

/**
 * VideoPlayer over Android's MediaPlayer. The file is prepared in the background; start() before
 * that plays it as soon as it is ready. Playback loops.
 */
public class VideoPlayerImpl extends VideoPlayer {
    public static final long PROGRESS_INTERVAL_MS = 500;

    public final Context context;
    public final PlayerListener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public MediaPlayer mediaPlayer;
    public Surface surface;
    public boolean prepared;
    public boolean startRequested;
    public boolean error;
    /**
     * Reports position and duration, then reposts itself only while the player is playing, so a
     * pause ends the loop even without removeCallbacks.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer == null || !prepared) return;
            listener.onProgress(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
            if (mediaPlayer.isPlaying()) handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public VideoPlayerImpl(Context context, PlayerListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void setDataSource(String path) {
        // Releasing first drops the old player and its pending reports. startRequested is kept, so
        // a new source starts by itself once prepared if play was asked for before.
        release();
        prepared = false;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(true);
        // A surface set before this call is carried over to the new player.
        if (surface != null) mediaPlayer.setSurface(surface);
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (error) {
                error = false;
                listener.onErrorCleared();
            }
            listener.onPrepared();
            listener.onPlayable();
            // This is the deferred start: a start() before preparation only set the flag, so
            // playback begins here.
            if (startRequested) start();
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (width > 0 && height > 0) listener.onVideoSizeChanged(width, height);
        });
        // The percent is passed as current with 100 as total, so 40 means 40 of 100.
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> listener.onBufferUpdate(percent, 100));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            error = true;
            listener.onError();
            listener.onUnsupported();
            // Returning true marks the error as handled, so MediaPlayer does not also call its
            // completion listener.
            return true;
        });
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            error = true;
            listener.onError();
            listener.onUnsupported();
        }
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    @Override
    public void start() {
        startRequested = true;
        if (mediaPlayer == null || !prepared) return;
        mediaPlayer.start();
        // Removing before posting keeps a single progress loop, even when start is called twice.
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    @Override
    public void pause() {
        // Clearing the flag stops a later prepare from restarting playback that was paused in the
        // meantime.
        startRequested = false;
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) mediaPlayer.pause();
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    @Override
    public void resume() {
        start();
    }

    @Override
    public void startSeek() {
        handler.removeCallbacks(progressTask);
    }

    @Override
    public void seekTo(int millis) {
        if (mediaPlayer == null || !prepared) return;
        mediaPlayer.seekTo(millis);
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    @Override
    public void setVolume(float left, float right) {
        if (mediaPlayer != null) mediaPlayer.setVolume(left, right);
    }

    @Override
    public long getDuration() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public int getVideoWidth() {
        return mediaPlayer != null && prepared ? mediaPlayer.getVideoWidth() : 0;
    }

    @Override
    public int getVideoHeight() {
        return mediaPlayer != null && prepared ? mediaPlayer.getVideoHeight() : 0;
    }

    @Override
    public void release() {
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
        prepared = false;
    }
}
