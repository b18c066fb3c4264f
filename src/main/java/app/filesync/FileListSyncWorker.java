/*
 * When run, it parses the get_file_list response with Gson and handles each listed entry. It keeps
 * a file named after the entry's last name segment in DownloadCache's folder and downloads it only
 * when that file is missing or its MD5 differs. Each entry's path is then set to the local file,
 * and the list goes to DownloadCache.onSynced. Any exception prints its stack trace and ends the
 * run before onSynced.
 */
package app.filesync;

import android.content.Context;

import api.ApiRequests;

import com.cy.router.bean.FileDownloadBean;
import com.cy.router.sdk.okhttpniubility.OkHttpManager;
import com.google.gson.Gson;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the server's file list (get_file_list) and downloads each file whose copy in the cache
 * is missing or has another md5; a failed sync is left for the next reconnect.
 */
public final class FileListSyncWorker implements Runnable {
    public final DownloadCache cache;
    public final Context context;

    public FileListSyncWorker(DownloadCache cache, Context context) {
        this.cache = cache;
        // Only the application context is kept, so the worker holds no activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public void run() {
        try {
            FileDownloadBean bean;
            try (Response response = OkHttpManager.Holder.INSTANCE.client.newCall(ApiRequests.createRequest(context, "get_file_list").build()).execute()) {
                bean = new Gson().fromJson(response.body().string(), FileDownloadBean.class);
            }
            // A non-200 code or a missing list ends the run quietly. The saved list and files stay
            // as they were, and listeners are not called.
            if (bean == null || bean.getCode() != 200 || bean.getData() == null) {
                return;
            }
            File dir = DownloadCache.dir(context);
            dir.mkdirs();
            for (FileDownloadBean.DataBean file : bean.getData()) {
                // getName keeps only the last segment, so a listed name a/b.png is stored as b.png
                // directly in the folder.
                File local = new File(dir, new File(file.getName()).getName());
                // String.valueOf turns a missing md5 into the text null, which never equals a hex
                // digest, so such a file is downloaded on every sync.
                if (!local.isFile() || !md5(local).equalsIgnoreCase(String.valueOf(file.getMd5()))) {
                    download(file.getUrl(), local);
                }
                file.setPath(local.getAbsolutePath());
            }
            cache.onSynced(context, bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The body goes to a .part file that replaces the target only once it is complete, so a broken
     * download leaves the old file. A failed status throws and aborts the whole sync.
     */
    private static void download(String url, File local) throws Exception {
        File part = new File(local.getPath() + ".part");
        try (Response response = OkHttpManager.Holder.INSTANCE.client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new java.io.IOException("HTTP " + response.code() + " for " + url);
            }
            try (InputStream in = response.body().byteStream()) {
                Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Files.move(part.toPath(), local.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * Reads the whole file into memory and returns its MD5 as 32 lowercase hex digits.
     */
    static String md5(File file) throws Exception {
        StringBuilder text = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()))) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }
}
