/*
 * Maps each URL to one file in the cache's download folder and reuses that file when it exists.
 * Otherwise a new thread streams the response into a temporary part file, which is renamed into
 * place only after the whole body is written. Every callback is posted through OkHttpManager's
 * main handler, in the order onStart, any onProgress, then onSuccess or onError. A cache hit goes
 * straight to onSuccess.
 */
package app.filesync;

import android.content.Context;
import android.os.Handler;

import com.cy.router.sdk.okhttpniubility.OkHttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file by its URL into the app's cache once; later calls get the cached file. The
 * callback is told on the main thread.
 */
public final class FileCacheUtils {

    public abstract static class DownloadCallback {
        public abstract void onStart();

        /** percent 0..100 and the same as a fraction 0..1 */
        public abstract void onProgress(int percent, float fraction);

        public abstract void onSuccess(File file);

        public abstract void onError(String message);
    }

    /**
     * The name is the lowercase hex MD5 of the URL's UTF-8 bytes, an underscore, then the last
     * path segment with each character outside letters, digits, dot, underscore and hyphen made an
     * underscore. For example, a URL ending in /x.png?v=2 gives <md5>_x.png_v_2. If MD5 fails, the
     * bare segment is used.
     */
    public static File cacheFile(Context context, String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        try {
            StringBuilder key = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8))) {
                key.append(String.format("%02x", b));
            }
            name = key + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        } catch (Exception ignored) {
        }
        return new File(new File(context.getCacheDir(), "download"), name);
    }

    /**
     * A null URL counts as not cached instead of reaching cacheFile.
     */
    public static boolean isCached(Context context, String url) {
        return url != null && cacheFile(context, url).isFile();
    }

    /**
     * The file is looked up with the application context and String.valueOf(url). A cached file is
     * reported without onStart ever being posted.
     */
    public static void downloadByUrl(Context context, String url, DownloadCallback callback) {
        Handler main = OkHttpManager.Holder.INSTANCE.mainHandler;
        File file = cacheFile(context.getApplicationContext(), String.valueOf(url));
        if (file.isFile()) {
            main.post(() -> callback.onSuccess(file));
            return;
        }
        main.post(callback::onStart);
        new Thread(() -> {
            // The thread id in the name keeps two downloads of the same URL from writing the same
            // temporary file.
            File part = new File(file.getPath() + "." + Thread.currentThread().getId() + ".part");
            try (Response response = OkHttpManager.Holder.INSTANCE.client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new java.io.IOException("HTTP " + response.code());
                }
                file.getParentFile().mkdirs();
                long total = response.body().contentLength();
                long done = 0;
                int shown = -1;
                byte[] buffer = new byte[8192];
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // contentLength is -1 when the length is unknown, so percent then stays 0.
                        // Otherwise, for example, 4096 of 16384 bytes gives 25 and fraction 0.25.
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        // Posting only when the whole percent changes keeps the main thread from
                        // getting one post per 8 KB read.
                        if (percent != shown) {
                            shown = percent;
                            float fraction = percent / 100f;
                            main.post(() -> callback.onProgress(percent, fraction));
                        }
                    }
                }
                // A failed rename becomes an error, so onSuccess is posted only once the complete
                // file is under its real name.
                if (!part.renameTo(file)) {
                    throw new java.io.IOException("cannot write " + file);
                }
                main.post(() -> callback.onSuccess(file));
            } catch (Exception e) {
                // Deleting the part file leaves nothing half-written in the folder, and the real
                // name stays absent, so a later call downloads again.
                part.delete();
                main.post(() -> callback.onError(String.valueOf(e.getMessage())));
            }
        }, "download").start();
    }
}
