package netstate;

import android.content.Context;

import app.filesync.DownloadCache;
import app.filesync.FileListSyncWorker;

/**
 * Told by the network callback when a network becomes available: syncs the file list again
 * unless a sync is still running.
 */
public final class ReconnectListener {
    public final DownloadCache cache;
    public final Context context;

    public ReconnectListener(DownloadCache cache, Context context) {
        this.cache = cache;
        this.context = context.getApplicationContext();
    }

    public void onReconnect() {
        synchronized (cache) {
            if (cache.workerThread == null || !cache.workerThread.isAlive()) {
                cache.workerThread = new Thread(new FileListSyncWorker(cache, context));
                cache.workerThread.start();
            }
        }
    }
}
