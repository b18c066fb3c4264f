/*
 * Loads the ffmpeg-cmd native library and holds the Java side of its calls: running ffmpeg and
 * ffprobe, cancelling a command, and passing surface changes to native playback. runCommand and
 * probeMedia queue CommandTask and ProbeTask on one single-thread executor, created when first
 * needed, so tasks run one at a time in the order they were submitted. Native progress arrives in
 * callback_progress_ffmpeg, which hands it to the static listener on the main thread. runCommand
 * cancels the running command and sets a new listener each time.
 */
package com.cy.ffmpeg_cmd;

import androidx.annotation.NonNull;

import com.cy.ffmpeg_cmd.utils.ThreadUtils;

import java.math.BigDecimal;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import media.MediaInfo;

public class FFCMDUtils {

    static {
        // The static block runs when the class is first used, so the library is loaded before any
        // native method can be called.
        System.loadLibrary("ffmpeg-cmd");
    }

    public static native void onSurfaceChanged_native();
    // 命令执行回调
    public static volatile CommandCallback listener;
    public static native void onSurfaceSizeChanged(int w, int h, int format, float refreshRate);
    public static native void destroy_play_native();

    private static native int run_ffmpeg_cmd(String[] cmd);
    public static native String run_ffprobe_cmd(String[] cmd);
    public static native void cancel_ffmpeg_cmd();

    public static final class InstanceHolder {
        /**
         * The holder class delays creating the instance until INSTANCE is first read.
         */
        public static final FFCMDUtils INSTANCE = new FFCMDUtils();
    }
    public ExecutorService executor;

    /**
     * @param args 命令行
     * @return 0：成功， other：失败
     */
    public static int runFfmpeg(String[] args) {
        return run_ffmpeg_cmd(args);
    }

    public static interface CommandCallback {
        void onSuccess();
        void onProgress(String progress);
        void onFailure();
    }
    // native层回调进度，在主线程通知监听者
    private static void callback_progress_ffmpeg(final String timestamp, final String time, final String fps) {
        if (listener != null) {
            ThreadUtils.mainHandler.post(() -> listener.onProgress(time));
        }
    }
    /**
     * 执行命令行，执行前会先取消正在执行的命令
     *
     * @param command command
     * @param callback 执行命令的回调
     */
    public final void runCommand(String[] command, CommandCallback callback) {
        this.listener = callback;
        // The executor has one thread, so the new task would otherwise wait until the running
        // command finishes.
        cancel_ffmpeg_cmd();
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(new CommandTask(command, callback));
    }

    /**
     * Each step divides by 1000, and the value is printed one step before the step that first
     * drops below 1. Rounding is half-up to two places. For example, 128000 gives 128.00kbps,
     * 1500000 gives 1.50mbps, and anything under 1000 keeps the raw double text, such as 500.0bps.
     */
    public static String formatBitrate(double bitRate) {
        double kb = 1000.0;
        double dbps = bitRate / kb;
        if (dbps < 1.0) {
            return bitRate + "bps";
        }
        double kbps = dbps / kb;
        if (kbps < 1.0) {
            return new BigDecimal(Double.toString(dbps)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "kbps";
        }
        double mbps = kbps / kb;
        if (mbps < 1.0) {
            return new BigDecimal(Double.toString(kbps)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "mbps";
        }
        double gbps = mbps / kb;
        if (gbps < 1.0) {
            return new BigDecimal(Double.toString(mbps)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "gbps";
        }
        return new BigDecimal(String.valueOf(gbps)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "tbps";
    }
    /**
     * The probe shares the command executor, so it waits behind any command already queued; unlike
     * runCommand, it cancels nothing.
     */
    public final void probeMedia(String path, @NonNull ThreadUtils.ResultCallback<MediaInfo> callback) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(new ProbeTask(path, callback));
    }
}
