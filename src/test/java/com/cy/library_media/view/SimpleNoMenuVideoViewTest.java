/*
 * Builds a SimpleNoMenuVideoView on Robolectric's application and sets a path on its
 * VideoPlayerImpl whose length is registered with the shadow media player. It calls start before
 * preparation has run, then idles the main looper and checks that the player has started, reports
 * the registered 12000 ms and stops playing on pause.
 */
package com.cy.library_media.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import player.VideoPlayerImpl;

/** The wallpaper preview's video: asked to play before the file is ready, it plays once it is. */
@RunWith(RobolectricTestRunner.class)
public class SimpleNoMenuVideoViewTest {

    @Test
    public void playsTheVideoOnceItIsPrepared() {
        String path = "/sdcard/DCIM/clip.mp4";
        // The shadow player needs info registered for a data source: here 12000 ms long, with a
        // preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(12000, 0));
        SimpleNoMenuVideoView view = new SimpleNoMenuVideoView(RuntimeEnvironment.getApplication());
        VideoPlayerImpl player = (VideoPlayerImpl) view.getVideoPlayer();

        player.setDataSource(path);
        player.start();
        // Runs the work the player posted to the main looper, after which the earlier start has to
        // show as STARTED.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player.mediaPlayer).getState());
        assertEquals(12000, player.getDuration());
        player.pause();
        assertTrue(!player.mediaPlayer.isPlaying());
    }
}
