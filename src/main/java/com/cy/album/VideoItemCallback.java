package com.cy.album;

import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.library_media.view.SimpleVideoView;

/**
 * A video view UI callback holding the pager adapter, the media item and its page position.
 */
public final class VideoItemCallback implements SimpleVideoView.UiCallback {
    public final PreviewPagerAdapter adapter;

    public final ImageVideoItem item;
    public final int position;

    public VideoItemCallback(int i, PreviewPagerAdapter adapter, ImageVideoItem imageVideoItem) {
        this.adapter = adapter;
        this.item = imageVideoItem;
        this.position = i;
    }
}
