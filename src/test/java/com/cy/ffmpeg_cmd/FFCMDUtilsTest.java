/*
 * Runs ffmpeg command lines through the shared FFCMDUtils instance and checks its callbacks and
 * media probes against files the commands themselves generate from ffmpeg's lavfi test sources.
 * Each call is asynchronous: start hands the command to runCommand with a callback that records
 * the outcome and the progress times, and run and probe then poll through await. await idles the
 * Robolectric main looper between checks, so work posted there gets to run. The tests cover a
 * conversion followed by probes of a video and a picture, a command that fails on a missing input,
 * and a second command that cancels one still running.
 */
package com.cy.ffmpeg_cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import media.MediaInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Commands and probes through FFCMDUtils, on files that ffmpeg makes here. */
// the plain Application: FFCMDUtils needs none of the app's start
@RunWith(RobolectricTestRunner.class)
public class FFCMDUtilsTest {

    private final FFCMDUtils ffmpeg = FFCMDUtils.InstanceHolder.INSTANCE;
    /**
     * Relative to the working directory; the first test creates it with mkdirs, and the failing
     * test only names paths under it.
     */
    private final File dir = new File("target/ffmpeg-test");

    /**
     * Polls every 20 ms for up to 60 seconds and fails with "timed out" once the deadline has
     * passed. done is checked before the deadline, so a result that arrives on the last poll still
     * counts. Each turn idles the main looper so that work posted to it runs between checks.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Starts the command; the returned reference gets "success" or "failure", progress the reports. */
    private AtomicReference<String> start(List<String> progress, String... command) {
        AtomicReference<String> outcome = new AtomicReference<>();
        ffmpeg.runCommand(command, new FFCMDUtils.CommandCallback() {
            @Override public void onSuccess() { outcome.set("success"); }
            @Override public void onProgress(String time) { progress.add(time); }
            @Override public void onFailure() { outcome.set("failure"); }
        });
        return outcome;
    }

    private String run(List<String> progress, String... command) throws InterruptedException {
        AtomicReference<String> outcome = start(progress, command);
        await(() -> outcome.get() != null);
        return outcome.get();
    }

    private MediaInfo probe(File file) throws InterruptedException {
        AtomicReference<MediaInfo> info = new AtomicReference<>();
        // info::set is the result callback, so the wait ends at the first non-null MediaInfo
        // delivered.
        ffmpeg.probeMedia(file.getPath(), info::set);
        await(() -> info.get() != null);
        return info.get();
    }

    @Test
    public void convertsThenProbesVideoAndPicture() throws Exception {
        dir.mkdirs();
        File video = new File(dir, "clip.mp4");
        File picture = new File(dir, "frame.png");
        List<String> progress = new ArrayList<>();
        // Encodes 3 seconds of a 64x48 red picture at 10 fps plus a 440 Hz tone into an MP4. -y
        // overwrites a file left by an earlier run, and -v error limits ffmpeg's log to errors.
        assertEquals("success", run(progress, "ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=red:s=64x48:r=10",
                "-f", "lavfi", "-i", "sine=frequency=440:sample_rate=44100", "-t", "3", "-pix_fmt", "yuv420p",
                video.getPath()));
        // At least one progress time must have been reported before success.
        assertFalse(progress.isEmpty());
        // the last report is the end: 3 seconds written
        assertEquals(3.0, Double.parseDouble(progress.get(progress.size() - 1)), 0.2);
        // Grabs the first video frame into a single PNG; -update 1 makes the image muxer rewrite
        // one file rather than expect a numbered sequence.
        assertEquals("success", run(new ArrayList<>(), "ffmpeg", "-v", "error", "-y", "-i", video.getPath(), "-frames:v", "1", "-update", "1",
                picture.getPath()));

        MediaInfo v = probe(video);
        // The 3-second clip probes as duration 3, with 00:03 as its text.
        assertEquals(3, v.duration);
        assertEquals("00:03", v.durationText);
        assertTrue(v.formatName.contains("mp4"));
        assertNotNull(v.bitRate);
        assertEquals(1, v.videoStreams.size());
        assertEquals(64, v.videoStreams.get(0).width);
        assertEquals(48, v.videoStreams.get(0).height);
        // The color source's 10 fps comes back with two decimals, and the 44100 Hz sample rate as
        // 44.1kHz.
        assertEquals("10.00", v.videoStreams.get(0).avgFrameRate);
        assertEquals(1, v.audioStreams.size());
        assertEquals("44.1kHz", v.audioStreams.get(0).sampleRate);
        // The sine source is mono, hence one channel.
        assertEquals(1, v.audioStreams.get(0).channels);

        MediaInfo p = probe(picture);
        // png_pipe is ffmpeg's demuxer for a PNG file; a single picture has no audio stream.
        assertEquals("png_pipe", p.formatName);
        assertEquals(64, p.videoStreams.get(0).width);
        assertEquals(48, p.videoStreams.get(0).height);
        assertTrue(p.audioStreams.isEmpty());
    }

    @Test
    public void failingCommandReportsFailure() throws Exception {
        // No file exists at this input path, so ffmpeg exits with an error and onFailure is
        // expected. -v quiet keeps the expected error out of the log.
        assertEquals("failure", run(new ArrayList<>(), "ffmpeg", "-v", "quiet", "-i", new File(dir, "missing.mp4").getPath(),
                new File(dir, "out.mp4").getPath()));
    }

    @Test
    public void newCommandCancelsTheRunningOne() throws Exception {
        List<String> progress = new ArrayList<>();
        // -re reads the generated input at its own rate, so this 60-second run into the null muxer
        // lasts about a minute and is still going when the second command starts.
        AtomicReference<String> first = start(progress, "ffmpeg", "-v", "quiet", "-re", "-f", "lavfi", "-i",
                "color=s=32x32", "-t", "60", "-f", "null", "-");
        // A first progress report shows the first command is actually running before it is
        // replaced.
        await(() -> !progress.isEmpty());
        assertEquals("success", run(new ArrayList<>(), "ffmpeg", "-v", "quiet", "-f", "lavfi", "-i",
                "color=s=32x32", "-t", "1", "-f", "null", "-"));
        // Read without waiting: the first command's failure must already be recorded by the time
        // the second one has succeeded.
        assertEquals("failure", first.get());
    }
}
