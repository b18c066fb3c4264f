/*
 * Receives the file list loaded for the folder. An empty list closes the activity. Otherwise it
 * ends the pull-to-refresh animation and runs an AdapterUpdateTask with the new list on the
 * ThreadUtils executor.
 */
package com.cy.album;

import android.os.Handler;

import app.album.loader.FileListCallback;
import com.cy.rvadapterniubility.adapter.AdapterUpdateTask;
import model.FileItem;

import com.cy.rvadapterniubility.ThreadUtils;

import java.util.List;

public final class FileLoadCallback implements FileListCallback<FileItem> {
    public final FolderFileActivity activity;

    public FileLoadCallback(FolderFileActivity activity){
        this.activity = activity;
    }

    @Override
    public void onLoaded(List<FileItem> files) {
        // With no files there is nothing to show, so the screen closes instead of staying blank;
        // the refresh is not finished in that case.
        if (files.size() == 0) {
            activity.finish();
            return;
        }
        activity.refreshLayout.finishRefresh();
        
        FileAdapter fileAdapter = activity.adapter;
        
        Handler h = ThreadUtils.mainHandler;
        ThreadUtils threads = ThreadUtils.Holder.INSTANCE;
        AdapterUpdateTask t=new AdapterUpdateTask(fileAdapter,files);
        
        // The adapter update runs on the executor, not directly on this callback's thread.
        threads.executor.execute( t );
    }
}
