/*
 * Robolectric test of the preview's picture bar on real picture files. Two small JPEGs made by
 * ffmpeg are added to the media store and the all-pictures gallery is opened. Tapping the second
 * cell opens ImageVideoPreviewActivity on blue.jpg, and the bar's buttons are then clicked in
 * turn. Detail must show path, size and dimensions; share must send a content URI of the JPEG;
 * edit and wallpaper must start their screens with the file's path. The picture helper needs an
 * ffmpeg executable on the PATH.
 */
package com.cy.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cy.album.dialog.DialogImgVideoDetail;
import com.eltetia.library_picture_editor.PictureEditMainActivity;
import com.eltetia.library_picture_editor.wallpaper.WallpaperSettingActivity;
import com.eltetia.magiccamera.R;

import com.eltetia.magiccamera.start.Phone;
import com.eltetia.magiccamera.start.PhoneMediaStore;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import listener.DetailItem;
import server.AppServer;

/** The preview's picture bar (opened from the camera's gallery): detail, share, edit and wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class ImageVideoPreviewActivityTest {
    static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // Waits up to sixty seconds, idling the main looper between 10 ms sleeps so posted results
        // are delivered; the final assert fails with "timed out" if the condition never held.
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A 64x48 picture that ffmpeg makes. */
    static byte[] picture(String color) throws Exception {
        // The colour is part of the file name, so the red and blue files are kept apart; the path
        // is made absolute before its parent directories are created.
        File out = new File("target/album-test/made-" + color + ".jpg").getAbsoluteFile();
        out.getParentFile().mkdirs();
        // The lavfi color source gives one 64x48 frame of a solid colour. -y overwrites an earlier
        // file, and inheritIO puts ffmpeg's errors in the test output. A non-zero exit fails the
        // test before the bytes are read.
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=" + color + ":s=64x48",
                "-frames:v", "1", out.getPath()).inheritIO().start();
        assertEquals(0, p.waitFor());
        return Files.readAllBytes(out.toPath());
    }

    @Test
    public void pictureBarShowsDetailAndSharesEditsOrSetsAsWallpaperTheShownPicture() throws Exception {
        Phone.storage(new File("target/album-test/storage"));
        Application ctx = RuntimeEnvironment.getApplication();
        shadowOf(ctx).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PhoneMediaStore store = Phone.mediaStore;
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        File red = new File(dcim, "red.jpg");
        File blue = new File(dcim, "blue.jpg");
        // red gets 200 and blue 100, and clicking position 1 is expected to open blue, so red is
        // expected first in the grid.
        store.add(red, picture("red"), 1, "image/jpeg", 200, 0);
        store.add(blue, picture("blue"), 1, "image/jpeg", 100, 0);

        Intent intent = new Intent(ctx, FolderImageVideoActivity.class)
                .putExtra("INTENT_KEY_FOLEDER_NAME", ctx.getString(app.album.loader.StringIds.all_pic_folder_name))
                .putExtra("INTENT_KEY_FOLEDER_PATH", "PATH_ALL_PICTURE");
        FolderImageVideoActivity album = Robolectric.buildActivity(FolderImageVideoActivity.class, intent).setup().get();
        await(() -> album.adapter.dataList.size() == 2);
        RecyclerView rv = album.refreshLayout.getRecyclerView();
        // The recycler is measured and laid out at 480x800 by hand so a view holder exists for
        // position 1.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        ImageVideoPreviewActivity preview = Robolectric.buildActivity(ImageVideoPreviewActivity.class,
                shadowOf(album).getNextStartedActivity()).setup().get();
        View page = preview.adapter.itemViews.get(1).itemView;

        // detail: what ffprobe reads from the file
        page.findViewById(R.id.iv_detail).performClick();
        DialogImgVideoDetail detail = preview.detailDialog;
        // The detail list is taken as complete once its null entry appears. Null entries and rows
        // with a zero title are skipped when building the title-to-value map.
        await(() -> detail.adapter.dataList.contains(null));
        assertTrue(detail.isShowing());
        Map<String, String> rows = new HashMap<>();
        for (DetailItem item : detail.adapter.dataList) {
            if (item != null && item.title != 0) rows.put(preview.getString(item.title), item.value);
        }
        assertEquals(blue.getAbsolutePath(), rows.get(preview.getString(R.string.path)));
        // Size is expected as the byte count printed as a double with a B suffix; for example, a
        // 1234-byte file gives 1234.0B.
        assertEquals((double) blue.length() + "B", rows.get(preview.getString(R.string.size)));
        // 64x48 is the size ffmpeg was asked for, so the dimensions must come from reading the
        // file.
        assertEquals("64x48", rows.get(preview.getString(R.string.width_height)));
        detail.dismiss();

        page.findViewById(R.id.iv_share).performClick();
        // Share goes through a chooser; the wrapped send intent must carry the JPEG type and a
        // content URI whose path ends with the file's place under DCIM.
        Intent send = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue(stream.toString(), stream.getPath().endsWith("/DCIM/blue.jpg"));

        // Edit and wallpaper each start their screen with the shown picture's absolute path under
        // INTENT_KEY_PIC_PATH.
        page.findViewById(R.id.iv_edit).performClick();
        Intent edit = shadowOf(preview).getNextStartedActivity();
        assertEquals(PictureEditMainActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(blue.getAbsolutePath(), edit.getStringExtra("INTENT_KEY_PIC_PATH"));

        page.findViewById(R.id.iv_setting).performClick();
        Intent wallpaper = shadowOf(preview).getNextStartedActivity();
        assertEquals(WallpaperSettingActivity.class.getName(), wallpaper.getComponent().getClassName());
        assertEquals(blue.getAbsolutePath(), wallpaper.getStringExtra("INTENT_KEY_PIC_PATH"));
    }
}
