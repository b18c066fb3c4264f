/*
 * Runs the clip editor end to end under Robolectric. ffmpeg renders real one-second test videos
 * and puts them into Phone.mediaStore, whose storage lives under target/clip-test. The album
 * picker adds them as materials, simulated touches drag them onto track V1, and the export dialog
 * writes the result back to the store, where ffmpeg probes it and MediaStore is queried. setUp
 * builds a fresh clip screen and one default video before every test; tests that need other clips
 * empty the store first. The steps run in order: clips onto the track, open the export dialog,
 * then export().
 */
package com.eltetia.module_media_editor;

import static com.cy.androidalbumniubility.selector.SelectorActivityTest.await;
import static com.cy.androidalbumniubility.selector.SelectorActivityTest.page;
import static com.cy.androidalbumniubility.selector.SelectorActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cy.androidalbumniubility.selector.SelectorActivity;
import com.cy.ffmpeg_cmd.FFCMDUtils;
import com.eltetia.magiccamera.R;

import com.eltetia.magiccamera.start.Phone;
import com.eltetia.magiccamera.start.PhoneMediaStore;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import app.album.loader.FileCache2;
import app.album.selector.ImageVideoFragment;
import media.MediaInfo;

/** The clip screen exports the video on its track with the settings chosen in its dialogs. */
@RunWith(RobolectricTestRunner.class)
public class MediaClipExportTest {
    PhoneMediaStore store;
    File video;
    MediaClipActivity clip;

    @Before
    public void setUp() throws Exception {
        // Points storage at a folder under target before the store is taken from Phone.
        Phone.storage(new File("target/clip-test/storage"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        store = Phone.mediaStore;
        // A 160x120 test pattern at 25 fps with modified time 100, the clip used by the
        // single-video tests.
        video = make("v.mp4", "testsrc=s=160x120:r=25", 100);
        // The picker's file cache is a singleton that outlives each test, so it is cleared to make
        // the picker read this test's store.
        FileCache2.SingletonHolder.instance.entries.clear();
        clip = Robolectric.buildActivity(MediaClipActivity.class).setup().get();
    }

    /** A one-second video with a tone, of the given lavfi picture, in the store's DCIM folder. */
    File make(String name, String picture, long modified) throws Exception {
        // The video is rendered in target/clip-test first, then its bytes are copied into the
        // store's DCIM entry; only the store path is returned.
        File made = new File("target/clip-test/" + name).getAbsoluteFile();
        made.getParentFile().mkdirs();
        // Exit code 0 is asserted, so a failed render stops the test here; the second lavfi input
        // adds a 440 Hz tone, and -t 1 cuts both streams to one second.
        assertEquals(0, FFCMDUtils.runFfmpeg(new String[]{"ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", picture,
                "-f", "lavfi", "-i", "sine=frequency=440", "-t", "1", "-pix_fmt", "yuv420p", made.getPath()}));
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        store.add(file, Files.readAllBytes(made.toPath()), 3, "video/mp4", modified, 1000);
        return file;
    }

    /** One touch event at a point of the screen, through the window as the system sends it. */
    void touch(int action, float[] at) {
        long now = SystemClock.uptimeMillis();
        // Down, move and up each get the current uptime as both down time and event time, with
        // metaState 0.
        MotionEvent e = MotionEvent.obtain(now, now, action, at[0], at[1], 0);
        // Sent to the decor view, so the window's view tree routes the event to whichever view
        // sits at that screen point.
        clip.getWindow().getDecorView().dispatchTouchEvent(e);
        e.recycle();
        // Idling after each event lets posted work run before the next event arrives.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static float[] center(View v) {
        int[] p = new int[2];
        v.getLocationOnScreen(p);
        // Screen coordinates of the view's centre, the form touch expects; for example, a 100x40
        // view at (10, 200) gives (60, 220).
        return new float[]{p[0] + v.getWidth() / 2f, p[1] + v.getHeight() / 2f};
    }

    void videoOnTrack() throws Exception {
        videosOnTrack(video);
    }

    /** The picker hands the videos to the materials, and a long press drags each, in order, onto track V1. */
    void videosOnTrack(File... videos) throws Exception {
        float[] add = center(clip.findViewById(R.id.iv_add_media));
        touch(MotionEvent.ACTION_DOWN, add);
        touch(MotionEvent.ACTION_UP, add);
        Intent intent = shadowOf(clip).getNextStartedActivity();
        // The picker is built from the intent the clip screen started, so it carries the screen's
        // request.
        ActivityController<SelectorActivity> picker = Robolectric.buildActivity(SelectorActivity.class, intent).setup();
        SelectorActivity selector = picker.get();
        ImageVideoFragment media = page(selector, ImageVideoFragment.class);
        media.folderNameView.performClick();
        RecyclerView folders = media.folderDialog.findViewById(R.id.vrv);
        // Waits for more than one folder row, because row 1 is the one chosen.
        await(() -> folders.getAdapter().getItemCount() > 1);
        row(folders, 1).performClick(); // all videos
        // Waits until the list holds exactly as many videos as were passed.
        await(() -> media.adapterListener.dataList.size() == videos.length);
        // Rows are checked in list order, which need not match argument order.
        for (int i = 0; i < videos.length; i++) row(media.refreshLayout.getRecyclerView(), i).findViewById(R.id.iv_check).performClick();
        selector.completeButton.performClick();
        assertTrue(selector.isFinishing());
        // The finished picker is destroyed before the material count is checked.
        picker.destroy(); // as the system does with a finished screen
        assertEquals(videos.length, clip.mediaAdapter.dataList.size());

        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView materials = clip.findViewById(R.id.VerticalGridRecyclerView);
        // Entry 2 of videoTracks is the V1 drop target for every clip.
        float[] v1 = center((View) clip.clipLayout.getMediaPannelLayout().videoTracks.get(2));
        for (int i = 0; i < videos.length; i++) {
            // Finds the material row holding this video by its path, since the material order need
            // not follow the arguments.
            int at = 0;
            while (!clip.mediaAdapter.dataList.get(at).getPath().equals(videos[i].getAbsolutePath())) at++;
            float[] from = center(materials.findViewHolderForAdapterPosition(at).itemView);
            touch(MotionEvent.ACTION_DOWN, from);
            // Holding for a second turns the press into a long press, which starts the drag.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            touch(MotionEvent.ACTION_MOVE, v1);
            touch(MotionEvent.ACTION_UP, v1);
            // Each drop must append to V1's list, kept at key 1, so the ith clip dropped sits at
            // index i.
            assertEquals(videos[i].getAbsolutePath(), clip.clipLayout.getMediaPannelLayout().getSparseArrayPannelVideo().get(1).get(i).path);
        }
    }

    /** Taps the seek bar at its left end, its lowest value. */
    static void tapLeft(View bar) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // x 0 is the bar's leftmost point and y is its vertical middle, in the bar's own
            // coordinates.
            MotionEvent e = MotionEvent.obtain(now, now, action, 0, bar.getHeight() / 2f, 0);
            // Dispatched on the bar itself, unlike touch, which goes through the window.
            bar.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Confirms the export dialog and waits for the output to reach the media store. */
    MediaInfo export() throws Exception {
        clip.exportDialog.findViewById(R.id.tv_confirm).performClick();
        // Waits until the output path is set and exactly one store row has it, and only then
        // probes the file.
        await(() -> !clip.outputPath.isEmpty() && store.count(clip.outputPath) == 1);
        AtomicReference<MediaInfo> info = new AtomicReference<>();
        // The probe result arrives through a callback, so it is kept in an AtomicReference and
        // awaited.
        FFCMDUtils.InstanceHolder.INSTANCE.probeMedia(clip.outputPath, info::set);
        await(() -> info.get() != null);
        return info.get();
    }

    @Test
    public void exportsTheTrackAtTheChosenSizeFrameRateAndFormat() throws Exception {
        videoOnTrack();
        RecyclerView menu = clip.findViewById(R.id.HorizontalRecyclerView);
        // Menu row 0 opens the ratio dialog, where 320 by 240 is typed and confirmed.
        row(menu, 0).performClick();
        ((EditText) clip.ratioDialog.findViewById(R.id.et_width)).setText("320");
        ((EditText) clip.ratioDialog.findViewById(R.id.et_height)).setText("240");
        clip.ratioDialog.findViewById(R.id.tv_confirm).performClick();

        clip.findViewById(R.id.tv_export).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(clip.exportDialog.isShowing());
        // Tapping the left end picks the lowest frame rate, which the checks below expect to be 10
        // fps.
        tapLeft(clip.exportDialog.findViewById(R.id.SeekBarSimple_fps));
        RecyclerView formats = clip.exportDialog.findViewById(R.id.VerticalGridRecyclerView);
        row(formats, 2).performClick(); // mkv
        MediaInfo out = export();

        assertTrue(clip.outputPath.endsWith(".mkv"));
        assertTrue(out.formatName.contains("matroska"));
        assertEquals(320, out.videoStreams.get(0).width);
        assertEquals(240, out.videoStreams.get(0).height);
        assertEquals("10.00", out.videoStreams.get(0).avgFrameRate);
        assertEquals(1, out.audioStreams.size());
        // One second, the same as the single one-second source.
        assertEquals(1, out.duration);
        // The store row for the output must carry the exported size as well.
        try (Cursor c = clip.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"width", "height"},
                "_data = ?", new String[]{clip.outputPath}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(320, c.getInt(0));
            assertEquals(240, c.getInt(1));
        }
    }

    /** Two clips on one track are joined in their track order: the export starts with A and ends with B. */
    @Test
    public void exportJoinsTheClipsOfATrackInOrder() throws Exception {
        // Empties the store so the picker lists only a and b.
        store.delete(MediaStore.Files.getContentUri("external"), null, null);
        // Solid red a and solid blue b, with modified times 200 and 100.
        File a = make("a.mp4", "color=c=red:s=160x120:r=25", 200), b = make("b.mp4", "color=c=blue:s=160x120:r=25", 100);
        videosOnTrack(a, b);
        clip.findViewById(R.id.tv_export).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MediaInfo out = export();

        // Two one-second clips joined give two seconds.
        assertEquals(2, out.duration);
        // The frame at 0.3 s falls in a and the one at 1.7 s in b; red needs R above 200 and B
        // below 60, and blue the reverse.
        int[] first = pixel(clip.outputPath, "0.3"), last = pixel(clip.outputPath, "1.7");
        assertTrue(first[0] > 200 && first[2] < 60); // red
        assertTrue(last[2] > 200 && last[0] < 60); // blue
    }

    @Test
    public void exportsAClipWhoseNameHasAnApostrophe() throws Exception {
        store.delete(MediaStore.Files.getContentUri("external"), null, null);
        // The apostrophe must survive the export, which should still give one second with one
        // video stream and one audio stream.
        videosOnTrack(make("Tom's trip.mp4", "testsrc=s=160x120:r=25", 100));
        clip.findViewById(R.id.tv_export).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MediaInfo out = export();

        assertEquals(1, out.duration);
        assertEquals(1, out.videoStreams.size());
        assertEquals(1, out.audioStreams.size());
    }

    /** The colour of the frame at the given second, averaged to one pixel by ffmpeg. */
    static int[] pixel(String video, String second) throws Exception {
        // Every call overwrites the same file; it holds one rgb24 pixel, which is three bytes.
        File raw = new File("target/clip-test/pixel.rgb").getAbsoluteFile();
        // -ss placed before -i seeks within the input, and scaling to 1x1 reduces the frame to a
        // single pixel.
        assertEquals(0, FFCMDUtils.runFfmpeg(new String[]{"ffmpeg", "-v", "error", "-y", "-ss", second, "-i", video,
                "-frames:v", "1", "-vf", "scale=1:1", "-f", "rawvideo", "-pix_fmt", "rgb24", raw.getPath()}));
        byte[] rgb = Files.readAllBytes(raw.toPath());
        // & 0xff turns the signed bytes into values from 0 to 255.
        return new int[]{rgb[0] & 0xff, rgb[1] & 0xff, rgb[2] & 0xff};
    }

    @Test
    public void audioExportKeepsTheChosenSampleRateAndJoinsTheAudios() throws Exception {
        videoOnTrack();
        clip.findViewById(R.id.tv_export).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Switches to audio export and the sample rate setting; the tap at the left end then picks
        // the lowest rate, expected as 8.0kHz in an mp3 with no video.
        clip.exportDialog.findViewById(R.id.rbs_audio).performClick();
        clip.exportDialog.findViewById(R.id.rbs_sample_rate).performClick();
        tapLeft(clip.exportDialog.findViewById(R.id.SeekBarSimple_sample_rate));
        MediaInfo out = export();

        assertTrue(clip.outputPath.endsWith(".mp3"));
        assertTrue(out.videoStreams.isEmpty());
        assertEquals("mp3", out.audioStreams.get(0).codecName);
        assertEquals("8.0kHz", out.audioStreams.get(0).sampleRate);
        try (Cursor c = clip.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"duration"},
                "_data = ?", new String[]{clip.outputPath}, null)) {
            assertTrue(c.moveToFirst());
            // The store records the one-second audio as 1000 ms.
            assertEquals(1000, c.getLong(0));
        }
    }
}
