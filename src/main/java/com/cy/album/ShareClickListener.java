/*
 * Shares the file of one preview page through FileShareUtils.shareSingle. It uses the item
 * captured when the page was bound, not the pager's current position.
 */
package com.cy.album;

import android.view.View;

import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.router.utils.FileShareUtils;

public final class ShareClickListener implements View.OnClickListener {
    public final com.cy.album.PreviewPagerAdapter owner;
    public final ImageVideoItem item;

    public ShareClickListener(com.cy.album.PreviewPagerAdapter owner, ImageVideoItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        FileShareUtils.shareSingle(owner.activity, item.path);
    }
}
