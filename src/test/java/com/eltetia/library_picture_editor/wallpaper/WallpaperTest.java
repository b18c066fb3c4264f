/*
 * Covers three wallpaper paths under Robolectric with native graphics: setting a picture on the
 * home and lock screens, saving a video from the video settings screen, and the live wallpaper
 * engine playing that video. One AppServer is shared by the whole class. Videos exist only as
 * ShadowMediaPlayer media info registered for cache paths. The settings screen reaches the engine
 * through the default shared preference action_video_path and a broadcast with the action
 * "action", so the engine test starts the engine first and then drives the settings screen.
 */
package com.eltetia.library_picture_editor.wallpaper;

import static api.ApiRequestsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.beauty.StringIds;
import app.beauty.ViewIds;
import server.AppServer;

/** Picture wallpaper, the video wallpaper's settings screen and the live wallpaper service's engine. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
    /**
     * Static because the class-level hooks start it once before all tests and stop it after all of
     * them.
     */
    static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void pictureIsSetOnBothScreens() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // A 200x300 all-red bitmap is written to the cache as a PNG, and the screen receives it by
        // path.
        Bitmap picture = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        File file = new File(context.getCacheDir(), "w.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // as com.cy.album.WallpaperClickListener starts it
        WallpaperSettingActivity activity = Robolectric.buildActivity(WallpaperSettingActivity.class,
                new Intent(context, WallpaperSettingActivity.class).putExtra("INTENT_KEY_PIC_PATH", file.getAbsolutePath()))
                .setup().visible().get();
        // Lets the screen finish loading the picture before the click.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(ViewIds.iv_check).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Clicking tv_same_time in that dialog sets both screens, as the two bitmaps fetched below
        // confirm.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.tv_same_time).performClick();

        WallpaperManager manager = WallpaperManager.getInstance(context);
        // The loading dialog closing marks the end of the background set; waitFor polls until
        // then.
        waitFor(() -> !activity.getLoadingDialog().isShowing());
        Bitmap home = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
        Bitmap lock = shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK);
        assertNotNull(home);
        assertNotNull(lock);
        // the snapshot of the view as drawn (the shadow keeps the very bitmap, which the task then recycles)
        View photo = activity.findViewById(ViewIds.PhotoViewBase);
        // Sizes are compared with the photo view, not with the 200x300 source, because what gets
        // set is the view as drawn.
        assertEquals(photo.getWidth(), home.getWidth());
        assertEquals(photo.getHeight(), home.getHeight());
        assertEquals(activity.getString(StringIds.set_wallpaper_successfully), ShadowToast.getTextOfLatestToast());
    }

    static String video(String name) {
        String path = new File(RuntimeEnvironment.getApplication().getCacheDir(), name).getAbsolutePath();
        // Registers a duration of 8000 ms and no preparation delay for the path, so the shadow
        // player can prepare it; no file is written.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(8000, 0));
        return path;
    }

    /** As com.cy.library_media.view.SimpleVideoView's settings button starts it. */
    static VideoWallpaperSettingctivity openVideoSettings(String path) {
        Application context = RuntimeEnvironment.getApplication();
        // Passes the video path in INTENT_KEY_PATH_VIDEO, and setup takes the screen through
        // create, start and resume.
        return Robolectric.buildActivity(VideoWallpaperSettingctivity.class,
                new Intent(context, VideoWallpaperSettingctivity.class).putExtra("INTENT_KEY_PATH_VIDEO", path)).setup().get();
    }

    @Test
    public void videoSettingsSavePathSendSoundAndOpenTheChooser() {
        Application context = RuntimeEnvironment.getApplication();
        String path = video("a.mp4");
        VideoWallpaperSettingctivity activity = openVideoSettings(path);
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(ViewIds.iv_check).performClick();

        // Confirming stores the path in the default shared preferences, where the engine reads it.
        assertEquals(path, PreferenceManager.getDefaultSharedPreferences(context).getString("action_video_path", null));
        List<Intent> sent = shadowOf(context).getBroadcastIntents();
        // Exactly one broadcast is sent, and its action is the literal string action.
        assertEquals(1, sent.size());
        assertEquals("action", sent.get(0).getAction());
        // speaker left unchecked: sound on, which the engine's receiver takes as 259
        assertEquals(259, sent.get(0).getIntExtra("broadcast_set_video_param", -1));
        // The screen then opens the system live wallpaper chooser, preset to
        // VideoWallpaperService.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(activity, VideoWallpaperService.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void engineStartsOnTheSavedVideoReloadsOnTheBroadcastAndReleasesItsPlayer() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        String first = video("a.mp4");
        String second = video("b.mp4");
        // commit rather than apply, so the path is written before the engine reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("action_video_path", first).commit();

        VideoWallpaperService service = Robolectric.buildService(VideoWallpaperService.class).create().get();
        // The engine is created directly and its onCreate is given its own holder, with no real
        // wallpaper host involved.
        VideoWallpaperService.VideoWallpaperEngine engine = (VideoWallpaperService.VideoWallpaperEngine) service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        // what the GL thread does once the wallpaper surface exists
        engine.renderer.onSurfaceCreated(null, null);
        // Idles so the player's prepare and start, posted to the main looper, have run.
        shadowOf(Looper.getMainLooper()).idle();
        // The player is read through the engine, and it is read again after the reload.
        ShadowMediaPlayer player = shadowOf(engine.videoController.mediaPlayer);
        assertEquals(DataSource.toDataSource(first), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

        // the service is the live wallpaper now; the settings screen picks another video
        shadowOf(context).grantPermissions(android.Manifest.permission.SET_WALLPAPER_COMPONENT);
        WallpaperManager.getInstance(context).setWallpaperComponent(new ComponentName(context, VideoWallpaperService.class));
        VideoWallpaperSettingctivity activity = openVideoSettings(second);
        // With the service already active, confirming should reload the engine rather than open
        // the chooser, as the null check below shows.
        activity.findViewById(ViewIds.iv_check).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        player = shadowOf(engine.videoController.mediaPlayer);
        assertEquals(DataSource.toDataSource(second), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        // 259 stored sound on, which onPrepared applied to the new source
        assertEquals(1f, player.getLeftVolume(), 0f);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Destroying the engine must release its player, which shows up as the END state.
        engine.onDestroy();
        // the engine's player goes with it
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }
}
