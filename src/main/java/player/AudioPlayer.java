package player;

import android.content.Context;

/**
 * The audio pages' player: {@link VideoPlayerImpl} with no surface, under the names the audio
 * pager calls (setSource, play).
 */
public class AudioPlayer extends VideoPlayerImpl {

    public AudioPlayer(Context context, PlayerListener listener) {
        super(context, listener);
    }

    public void setSource(String path) {
        setDataSource(path);
    }

    public void play() {
        start();
    }
}
