/*
 * Exercises the file-list sync worker and the URL download helper against a local AppServer. setUp
 * first waits for the sync that the application started on the shared cache holder's worker
 * thread. It then deletes the cached list.json, so every test begins with no cached list. One test
 * runs a fresh worker on its own thread, then checks the cached files against their md5 values and
 * checks its listener. The other follows the callback events of one good download and one missing
 * file.
 */
package app.filesync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cy.router.bean.FileDownloadBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ApiRequestsTest;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class FileListSyncWorkerTest {
    private AppServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start(0);
        app = RuntimeEnvironment.getApplication();
        // the application's own sync ran at its start: let it end, then start from an empty cache
        Thread started = DownloadCache.Holder.instance.workerThread;
        // The startup sync may still be writing the same cache directory. Without the join, the
        // delete below could run before that sync stores its list.
        if (started != null) started.join();
        new File(DownloadCache.dir(app), "list.json").delete();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void syncLeavesTheListedFilesInTheCacheAndTellsTheWaitingListener() throws Exception {
        assertNull(DownloadCache.loadCachedFiles(app));
        DownloadCache cache = new DownloadCache();
        List<FileDownloadBean> told = new ArrayList<>();
        cache.listeners.add(told::add);
        // A fresh cache is used instead of the holder's instance. The worker runs on its own
        // thread, and the join means every result is written before the assertions read it.
        cache.workerThread = new Thread(new FileListSyncWorker(cache, app));
        cache.workerThread.start();
        cache.workerThread.join();

        FileDownloadBean cached = DownloadCache.loadCachedFiles(app);
        assertEquals(2, cached.getData().size());
        for (FileDownloadBean.DataBean file : cached.getData()) {
            // Each file's recorded md5 must match the bytes on disk, so a truncated or wrong
            // download fails here.
            assertEquals(file.getMd5(), FileListSyncWorker.md5(new File(file.getPath())));
        }
        // The listener must be told exactly once, and it must be removed from the list after being
        // told.
        assertEquals(1, told.size());
        assertTrue(cache.listeners.isEmpty());
    }

    @Test
    public void downloadByUrlCachesTheFileAndReportsFailures() throws Exception {
        List<String> events = new ArrayList<>();
        FileCacheUtils.DownloadCallback callback = new FileCacheUtils.DownloadCallback() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onProgress(int percent, float fraction) {
                events.add(percent + "%");
            }

            @Override
            public void onSuccess(File file) {
                events.add("ok " + file.length());
            }

            @Override
            public void onError(String message) {
                events.add("error");
            }
        };
        String url = server.base + "files/red.png";
        FileCacheUtils.downloadByUrl(app, url, callback);
        // The expected length is read from the server's own data file, so success must report the
        // full file. The test waits for that event because the download runs asynchronously.
        ApiRequestsTest.waitFor(() -> events.contains("ok " + new File("stubs/server/data/files/red.png").length()));
        assertEquals("start", events.get(0));
        assertTrue(events.contains("100%"));
        assertTrue(FileCacheUtils.isCached(app, url));

        events.clear();
        // A file the server does not have must end in the error callback. It must also leave
        // nothing counted as cached for that URL.
        FileCacheUtils.downloadByUrl(app, server.base + "files/none.png", callback);
        ApiRequestsTest.waitFor(() -> events.contains("error"));
        assertFalse(FileCacheUtils.isCached(app, server.base + "files/none.png"));
    }
}
