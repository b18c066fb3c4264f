package player;

import android.view.Surface;

/**
 * A video player drawing into a Surface: the album's preview, the wallpaper preview and the
 * live wallpaper play through it. Its listener hears what the file and the playback do.
 */
public abstract class VideoPlayer {

    /** Every callback does nothing unless overridden. */
    public abstract static class PlayerListener {
        /** The file cannot be played (unknown format or damaged). */
        public void onUnsupported() {
        }

        /** The file was opened and can be played. */
        public void onPlayable() {
        }

        public void onPrepared() {
        }

        public void onError() {
        }

        /** Playback works again after an error. */
        public void onErrorCleared() {
        }

        public void onBufferUpdate(int current, int total) {
        }

        /** While playing, about twice a second: position and duration in milliseconds. */
        public void onProgress(long progress, long totalSize) {
        }

        public void onVideoSizeChanged(int videoWidth, int videoHeight) {
        }
    }

    public abstract void setDataSource(String path);

    public abstract void setSurface(Surface surface);

    public abstract void start();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract void resume();

    /** A seek bar drag began: progress reports stop until seekTo. */
    public abstract void startSeek();

    public abstract void seekTo(int millis);

    public abstract void setVolume(float left, float right);

    public abstract long getDuration();

    public abstract int getVideoWidth();

    public abstract int getVideoHeight();

    public abstract void release();
}
