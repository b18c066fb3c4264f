/*
 * Builds a 2 s 64x48 clip with a tone once per class by running ffmpeg, which must be installed,
 * and starts a local AppServer. setUp points phone storage at a target directory, then adds three
 * copies of the clip and one JPEG under Movies. It also registers each video with the media player
 * shadow. start() opens the all-videos grid through its intent extras and waits for exactly three
 * items, so the JPEG must be left out. One test opens a video in the preview and reads its
 * details; the other shares and deletes a selection.
 */
package com.cy.album;

import static com.cy.album.ImageVideoPreviewActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;


import com.cy.album.dialog.DialogImgVideoDetail;
import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.library_media.view.SimpleVideoView;
import com.cy.module_camera.CameraControllerTest;
import com.eltetia.magiccamera.R;

import com.eltetia.magiccamera.start.Phone;
import com.eltetia.magiccamera.start.PhoneMediaStore;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listener.DetailItem;
import server.AppServer;

/** The video grid, started by its intent on videos that ffmpeg makes, and the preview it opens. */
@RunWith(RobolectricTestRunner.class)
public class FolderAllVideoActivityTest {
    static AppServer server;
    static byte[] clip;
    PhoneMediaStore store;
    File one, two, three;

    @BeforeClass
    public static void setUpClass() throws Exception {
        server = AppServer.start(0);
        // The path is made absolute so the ffmpeg process and the later read both use the same
        // file.
        File out = new File("target/album-test/made-clip.mp4").getAbsoluteFile();
        out.getParentFile().mkdirs();
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=64x48:rate=10:duration=2",
                "-f", "lavfi", "-i", "sine=frequency=440:duration=2", "-pix_fmt", "yuv420p", out.getPath()).inheritIO().start();
        // A nonzero exit code, for example when ffmpeg is missing, fails the whole class here.
        assertEquals(0, p.waitFor());
        clip = Files.readAllBytes(out.toPath());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        Phone.storage(new File("target/album-test/storage"));
        store = Phone.mediaStore;
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        one = new File(movies, "one.mp4");
        two = new File(movies, "two.mp4");
        store.add(one, clip, 3, "video/mp4", 200, 2000);
        store.add(two, clip, 3, "video/mp4", 100, 2000);
        three = new File(movies, "three.mp4");
        store.add(three, clip, 3, "video/mp4", 50, 2000);
        // This JPEG sits in the same folder, but the grid must exclude it, since start waits for
        // exactly three items.
        store.add(new File(movies, "still.jpg"), new byte[10], 1, "image/jpeg", 300, 0);
        // ShadowMediaPlayer needs media info for each data source, and an unregistered source
        // makes the shadow player fail. Each entry gives a duration of 2000 ms and no preparation
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(one.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(two.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(three.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    FolderAllVideoActivity start() throws InterruptedException {
        Application ctx = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(ctx, FolderAllVideoActivity.class)
                .putExtra("INTENT_KEY_FOLEDER_PATH", "PATH_ALL_VIDEO")
                .putExtra("INTENT_KEY_FOLEDER_NAME", ctx.getString(app.album.loader.StringIds.all_video_folder_name));
        FolderAllVideoActivity activity = Robolectric.buildActivity(FolderAllVideoActivity.class, intent).setup().get();
        // The list loads asynchronously, so the test waits for all three videos before any row is
        // used.
        await(() -> activity.adapter.dataList.size() == 3);
        return activity;
    }

    static View row(FolderAllVideoActivity activity, int position) {
        return com.cy.androidalbumniubility.selector.SelectorActivityTest.row(activity.refreshLayout.getRecyclerView(), position);
    }

    @Test
    public void listsTheVideosAndATappedOneShowsItsDurationAndSizeInThePreview() throws Exception {
        FolderAllVideoActivity grid = start();
        assertEquals(one.getAbsolutePath(), grid.adapter.dataList.get(0).path);
        assertEquals(two.getAbsolutePath(), grid.adapter.dataList.get(1).path);

        row(grid, 1).performClick();
        Intent intent = shadowOf(grid).getNextStartedActivity();
        assertEquals(ImageVideoPreviewActivity.class.getName(), intent.getComponent().getClassName());
        ImageVideoPreviewActivity preview = Robolectric.buildActivity(ImageVideoPreviewActivity.class, intent).setup().get();
        // The preview must open at the tapped position 1, which holds two.mp4.
        assertEquals(1, preview.viewPager.getCurrentItem());
        assertEquals(two.getAbsolutePath(), ((ImageVideoItem) preview.adapter.dataList.get(1)).path);
        View controls = ((SimpleVideoView) preview.videoViews.get(two.getAbsolutePath())).menuView;
        assertEquals(View.GONE, controls.getVisibility());
        // Until this tap at the pager's centre, the video controls stay hidden; the tap must show
        // them.
        CameraControllerTest.tap(preview.viewPager, preview.viewPager.getWidth() / 2f, preview.viewPager.getHeight() / 2f);
        assertEquals(View.VISIBLE, controls.getVisibility());

        preview.adapter.itemViews.get(1).itemView.findViewById(R.id.iv_detail).performClick();
        DialogImgVideoDetail detail = preview.detailDialog;
        // A null entry in the detail list is taken as the sign that loading has finished.
        await(() -> detail.adapter.dataList.contains(null));
        Map<String, String> rows = new HashMap<>();
        for (DetailItem item : detail.adapter.dataList) {
            // Null entries and entries with title 0 are skipped. The rest are keyed by their
            // title's text so rows can be checked by label.
            if (item != null && item.title != 0) rows.put(preview.getString(item.title), item.value);
        }
        assertEquals(two.getAbsolutePath(), rows.get(preview.getString(R.string.path)));
        // "00:02" matches the 2 s clip made in setUpClass.
        assertEquals("00:02", rows.get(preview.getString(R.string.duration)));
        // The size is shown in KB with two decimals; a 10240-byte file, for example, shows
        // "10.00KB".
        assertEquals(String.format("%.2fKB", two.length() / 1024.0), rows.get(preview.getString(R.string.size)));
    }

    @Test
    public void selectedVideosAreSharedAndDeleted() throws Exception {
        FolderAllVideoActivity grid = start();
        // A long press enters selection mode with row 0 selected and must show the menu bar.
        row(grid, 0).performLongClick();
        assertEquals(View.VISIBLE, grid.menuLayout.getVisibility());
        // Ticking row 2's check box adds three.mp4, giving two selected videos.
        row(grid, 2).findViewById(R.id.ivs_check).performClick();
        assertEquals(2, grid.adapter.getSelectedCount());

        grid.findViewById(R.id.iv_share).performClick();
        // The started intent wraps the share intent, which is taken out of its EXTRA_INTENT extra.
        Intent send = shadowOf(grid).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        List<String> sent = new ArrayList<>();
        for (Object uri : send.getParcelableArrayListExtra(Intent.EXTRA_STREAM)) sent.add(((Uri) uri).getLastPathSegment());
        // The shared files follow the grid's order, leaving out the unselected middle row.
        assertEquals(List.of("one.mp4", "three.mp4"), sent);

        grid.findViewById(R.id.iv_delete).performClick();
        // Deleting waits for the confirm button in the ask dialog.
        grid.getAskDialog().findViewById(R.id.tv_confirm).performClick();

        // Deletion runs asynchronously. The test waits until both files are gone and the list is
        // down to the one remaining video.
        await(() -> !one.exists() && !three.exists() && grid.adapter.dataList.size() == 1);
        assertEquals(0, store.count(one.getAbsolutePath()) + store.count(three.getAbsolutePath()));
        assertTrue(two.exists());
        assertEquals(two.getAbsolutePath(), grid.adapter.dataList.get(0).path);
        assertEquals(View.GONE, grid.menuLayout.getVisibility());
    }
}
