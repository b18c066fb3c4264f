package app.filesync;

import android.content.Context;

import com.cy.router.bean.FileDownloadBean;
import com.google.gson.Gson;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The files synced from the server's file list, kept under the app's files dir with the list
 * itself (list.json). Listeners wait for the first complete sync.
 */
public final class DownloadCache {
    public Thread workerThread;
    public final CopyOnWriteArrayList<DownloadListener> listeners = new CopyOnWriteArrayList<>();

    public static final class Holder {
        public static final DownloadCache instance = new DownloadCache();
    }

    public interface DownloadListener {
        void onDownloaded(FileDownloadBean downloaded);
    }

    public static File dir(Context context) {
        return new File(context.getFilesDir(), "filesync");
    }

    /**
     * The synced list when every file it names is on disk, else null.
     */
    public static FileDownloadBean loadCachedFiles(Context context) {
        File list = new File(dir(context), "list.json");
        try {
            FileDownloadBean bean = new Gson().fromJson(new String(Files.readAllBytes(list.toPath()), StandardCharsets.UTF_8), FileDownloadBean.class);
            for (FileDownloadBean.DataBean file : bean.getData()) {
                if (file.getPath() == null || !new File(file.getPath()).isFile()) {
                    return null;
                }
            }
            return bean;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Saves the list of a finished sync and hands it to the waiting listeners, once each.
     */
    public final void onSynced(Context context, FileDownloadBean bean) throws Exception {
        Files.write(new File(dir(context), "list.json").toPath(), new Gson().toJson(bean).getBytes(StandardCharsets.UTF_8));
        for (DownloadListener listener : listeners) {
            listeners.remove(listener);
            listener.onDownloaded(bean);
        }
    }
}
