/*
 * Builds a 3 s mp3 tone with ffmpeg once per class and starts a local AppServer. setUp puts two
 * copies under Music in the shared phone media store, tags them "One" and "Two", and registers
 * their durations with the media player shadow. start() opens the folder list for the Music path
 * and waits for both rows. Tests follow a tapped row into the player activity, recreate it, and
 * delete songs from the player and from the list. Others use the row menu and the player bar to
 * share, show details and set the ringtone, waiting on asynchronous results with await.
 */
package com.cy.album;

import static com.cy.androidalbumniubility.selector.SelectorActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;


import com.cy.router.utils.CommonUtils;
import com.eltetia.magiccamera.R;

import com.eltetia.magiccamera.start.Phone;
import com.eltetia.magiccamera.start.PhoneMediaStore;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import media.AudioFile;
import player.AudioPlayer;
import server.AppServer;

/** A folder's audio list, started by its intent, and the player it opens. */
@RunWith(RobolectricTestRunner.class)
public class FolderAudioActivityTest {
    static AppServer server;
    static byte[] song;
    PhoneMediaStore store;
    File music, one, two;
    long oneId, twoId;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.start(0);
        // a 3 s tone that ffmpeg makes
        File out = new File("target/album-test/made-song.mp3").getAbsoluteFile();
        out.getParentFile().mkdirs();
        // java.lang.Process is written out in full because android.os.Process is imported for
        // myUid.
        java.lang.Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=3",
                "-c:a", "libmp3lame", out.getPath()).inheritIO().start();
        // A nonzero exit code, such as when ffmpeg is missing or fails, stops the class before any
        // test runs.
        assertEquals(0, p.waitFor());
        song = Files.readAllBytes(out.toPath());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        Phone.storage(new File("target/album-test/storage"));
        store = Phone.mediaStore;
        music = new File(Environment.getExternalStorageDirectory(), "Music");
        one = new File(music, "one.mp3");
        two = new File(music, "two.mp3");
        // The returned ids give the media-store URIs that the ringtone tests expect the system
        // setting to hold.
        oneId = store.add(one, song, 2, "audio/mpeg", 200, 3000);
        twoId = store.add(two, song, 2, "audio/mpeg", 100, 4000);
        // The titles set here are what the list row, the player and the detail dialogs show.
        store.tag(one, "One", "Singer", 1, false);
        store.tag(two, "Two", "Singer", 1, false);
        // the device's player knows these files
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(one.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The detail dialogs later show "00:03" for both songs, so the duration shown there comes
        // from the file itself, not from these shadow values.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(two.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(4000, 0));
    }

    @After
    public void forgetLastToast() {
        // the app shows one message once in 2 s: a later test's "Set successfully" must show
        CommonUtils.lastMessage = null;
    }

    FolderAudioActivity start() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FolderAudioActivity.class)
                .putExtra("INTENT_KEY_FOLEDER_PATH", music.getAbsolutePath())
                .putExtra("INTENT_KEY_FOLEDER_NAME", "Music");
        FolderAudioActivity activity = Robolectric.buildActivity(FolderAudioActivity.class, intent).setup().get();
        // Rows load asynchronously, so the test waits for both songs before returning the
        // activity.
        await(() -> activity.adapter.dataList.size() == 2);
        return activity;
    }

    static View row(FolderAudioActivity activity, int position) {
        return com.cy.androidalbumniubility.selector.SelectorActivityTest.row(activity.refreshLayout.getRecyclerView(), position);
    }

    @Test
    public void tappedSongPlaysPausesAndIsDeletedInThePlayer() throws Exception {
        FolderAudioActivity list = start();
        // "One" comes first in the list.
        assertEquals("One", ((AudioFile) list.adapter.dataList.get(0)).title);

        row(list, 0).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(AudioPlayerActivity.class.getName(), intent.getComponent().getClassName());
        AudioPlayerActivity player = Robolectric.buildActivity(AudioPlayerActivity.class, intent).setup().get();
        // Playback starts asynchronously, so the test waits for the current player to report
        // playing.
        AudioPlayer current = AudioPlayerActivity.getCurrentPlayer(player);
        await(current::isPlaying);

        // checked shows "play": the track is paused
        View page = player.adapter.cache.get(0).itemView;
        // The first tap must pause the track and the second must resume it. Idling the main looper
        // after each tap lets the posted work run before the check.
        page.findViewById(R.id.ivs_play_pause).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(current.isPlaying());
        page.findViewById(R.id.ivs_play_pause).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current.isPlaying());

        page.findViewById(R.id.iv_delete).performClick();
        player.getAskDialog().findViewById(R.id.tv_confirm).performClick();
        // Deletion runs asynchronously. The player's list must shrink to one, with the file and
        // its store row gone and two.mp3 left.
        await(() -> player.adapter.items.size() == 1);
        assertFalse(one.exists());
        assertEquals(0, store.count(one.getAbsolutePath()));
        assertEquals(two.getAbsolutePath(), ((AudioFile) player.adapter.items.get(0)).path);
    }

    @Test
    public void playerRecreatedAfterItsListWasDroppedOpensEmpty() throws Exception {
        FolderAudioActivity list = start();
        row(list, 0).performClick();
        // The controller is kept so the same activity can be recreated below. Before recreation,
        // the player holds both songs.
        ActivityController<AudioPlayerActivity> controller = Robolectric.buildActivity(AudioPlayerActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        assertEquals(2, controller.get().adapter.getCount());

        // After recreation, the adapter is empty and the pager sits at 0, so the player does not
        // rebuild its song list from saved state.
        AudioPlayerActivity player = controller.recreate().get();
        assertEquals(0, player.adapter.getCount());
        assertEquals(0, player.viewPager.getCurrentItem());
    }

    @Test
    public void selectedSongIsDeletedFromTheList() throws Exception {
        FolderAudioActivity list = start();
        // A long press selects row 1, which is two.mp3, and only that row.
        row(list, 1).performLongClick();
        assertEquals(1, list.adapter.getSelectedCount());

        list.findViewById(R.id.iv_delete).performClick();
        list.getAskDialog().findViewById(R.id.tv_confirm).performClick();

        // The test waits for the file to be deleted and the list to shrink. It then checks that
        // the store row is gone and that the selection menu is hidden.
        await(() -> !two.exists() && list.adapter.dataList.size() == 1);
        assertEquals(0, store.count(two.getAbsolutePath()));
        assertEquals(one.getAbsolutePath(), ((AudioFile) list.adapter.dataList.get(0)).path);
        assertEquals(View.GONE, list.menuLayout.getVisibility());
    }

    @Test
    public void rowMenuSharesShowsDetailAndSetsTheRingtone() throws Exception {
        FolderAudioActivity list = start();
        // The row's menu icon opens the menu dialog, which holds share, detail and ringtone.
        row(list, 0).findViewById(R.id.iv_menu).performClick();
        assertTrue(list.menuDialog.isShowing());

        list.menuDialog.findViewById(R.id.layout_share).performClick();
        // The started intent wraps the single-file share intent, which is taken out of its
        // EXTRA_INTENT extra.
        Intent send = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/mpeg", send.getType());
        assertEquals("one.mp3", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());

        // detail: the song's tags and what ffprobe reads from the file
        row(list, 0).findViewById(R.id.iv_menu).performClick();
        // The detail dialog fills asynchronously, so the test waits until the duration text
        // appears before checking the other fields.
        list.menuDialog.findViewById(R.id.layout_detail).performClick();
        TextView duration = list.detailDialog.findViewById(R.id.tv_duration);
        await(() -> duration.getText().length() > 0);
        assertTrue(list.detailDialog.isShowing());
        assertEquals("00:03", duration.getText().toString());
        assertEquals("One", ((TextView) list.detailDialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(String.format("%.2fKB", one.length() / 1024.0), ((TextView) list.detailDialog.findViewById(R.id.tv_size)).getText().toString());
        assertEquals("mp3", ((TextView) list.detailDialog.findViewById(R.id.tv_format_name)).getText().toString());
        // The dialog is dismissed before the row menu is opened again for the ringtone.
        list.detailDialog.dismiss();

        // ringtone: through the media store and the system settings, which the app may write
        shadowOf(list.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), list.getPackageName(), AppOpsManager.MODE_ALLOWED);
        row(list, 0).findViewById(R.id.iv_menu).performClick();
        list.menuDialog.findViewById(R.id.layout_lingsheng).performClick();
        Uri ringtone = Uri.parse("content://media/external/audio/media/" + oneId);
        // The ringtone is set asynchronously, so the test waits until the system setting points at
        // one.mp3's media row.
        await(() -> ringtone.equals(RingtoneManager.getActualDefaultRingtoneUri(list, RingtoneManager.TYPE_RINGTONE)));
    }

    @Test
    public void playerBarSharesShowsDetailAndSetsTheRingtoneOfItsSong() throws Exception {
        FolderAudioActivity list = start();
        row(list, 1).performClick();
        AudioPlayerActivity player = Robolectric.buildActivity(AudioPlayerActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // Cached page 1 is the tapped song's page, so every bar action below acts on two.mp3.
        View page = player.adapter.cache.get(1).itemView;

        page.findViewById(R.id.iv_share).performClick();
        Intent send = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("two.mp3", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());

        page.findViewById(R.id.iv_detail).performClick();
        TextView duration = player.detailDialog.findViewById(R.id.tv_duration);
        await(() -> duration.getText().length() > 0);
        assertEquals("00:03", duration.getText().toString());
        assertEquals("Two", ((TextView) player.detailDialog.findViewById(R.id.tv_title)).getText().toString());
        player.detailDialog.dismiss();

        shadowOf(player.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), player.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // The ringtone must become two.mp3's media row, the song of this page.
        page.findViewById(R.id.iv_lingsheng).performClick();
        Uri ringtone = Uri.parse("content://media/external/audio/media/" + twoId);
        await(() -> ringtone.equals(RingtoneManager.getActualDefaultRingtoneUri(player, RingtoneManager.TYPE_RINGTONE)));
    }
}
