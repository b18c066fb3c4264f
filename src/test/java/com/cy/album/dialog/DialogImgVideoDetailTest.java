/*
 * Robolectric test of DialogImgVideoDetail on a two-second 64x48 clip at 10 fps made by ffmpeg.
 * After loadFileInfo, the test polls the main looper until at least three rows arrive or sixty
 * seconds pass. It then maps each titled row to its value and checks path, size, duration,
 * dimensions and frame rate.
 */
package com.cy.album.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.eltetia.magiccamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import listener.DetailItem;

/** The preview's detail dialog lists what ffprobe reads from a video made here. */
@RunWith(RobolectricTestRunner.class)
public class DialogImgVideoDetailTest {

    @Test
    public void videoDetailShowsPathSizeDurationAndStream() throws Exception {
        File dir = new File("target/album-test");
        dir.mkdirs();
        File video = new File(dir, "clip.mp4");
        // This ffmpeg call has no -y, so an existing clip.mp4 would make it ask before
        // overwriting; deleting the file first avoids that.
        video.delete();
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=64x48:rate=10:duration=2",
                "-pix_fmt", "yuv420p", video.getPath()).inheritIO().start();
        assertEquals(0, p.waitFor());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The AppCompat theme is set on the activity before the dialog is built from it.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);

        DialogImgVideoDetail dialog = new DialogImgVideoDetail(activity, true);
        // The rows arrive later, so the loop idles the main looper in 20 ms steps and exits once
        // three or more rows are present or the minute is up.
        dialog.loadFileInfo(activity, video.getAbsolutePath());
        long end = System.currentTimeMillis() + 60_000;
        while (dialog.adapter.dataList.size() < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertTrue(dialog.isShowing());
        Map<String, String> rows = new HashMap<>();
        for (DetailItem item : dialog.adapter.dataList) {
            if (item != null && item.title != 0) rows.put(activity.getString(item.title), item.value);
        }
        assertEquals(video.getAbsolutePath(), rows.get(activity.getString(R.string.path)));
        // For a 2-second clip at 10 fps, the duration text must contain 00:02 and the frame rate
        // is expected with two decimals, 10.00.
        assertTrue(rows.get(activity.getString(R.string.duration)), rows.get(activity.getString(R.string.duration)).contains("00:02"));
        assertTrue(rows.get(activity.getString(R.string.size)) != null);
        assertEquals("64x48", rows.get(activity.getString(R.string.width_height)));
        assertEquals("10.00", rows.get(activity.getString(R.string.frame)));
        // the ad row sits among them as a null entry
        assertTrue(dialog.adapter.dataList.contains(null));
    }
}
