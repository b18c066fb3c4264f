/*
 * Receives the loaded video list for FolderAllVideoActivity. An empty list finishes the activity;
 * otherwise the pull-to-refresh indicator is stopped and the list replaces the adapter's data.
 */
package com.cy.album;

import com.cy.androidalbumniubility.bean.ImageVideoItem;

import app.album.loader.FileListCallback;

import java.util.List;

public final class LoadCallback implements FileListCallback<ImageVideoItem> {
    private final FolderAllVideoActivity activity;
    public LoadCallback(FolderAllVideoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onLoaded(List<ImageVideoItem> itemList) {
        if (itemList.size() == 0) {
            activity.finish();
            return;
        }
        activity.refreshLayout.finishRefresh();
        activity.adapter.setData(itemList);
    }
}
