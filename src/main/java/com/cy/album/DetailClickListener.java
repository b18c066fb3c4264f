/*
 * Shows file details for the item on a preview page. It creates the activity's detail dialog on
 * first use, then asks that dialog to load information for the item's path.
 */
package com.cy.album;

import android.view.View;

import com.cy.album.dialog.DialogImgVideoDetail;
import com.cy.androidalbumniubility.bean.ImageVideoItem;

public final class DetailClickListener implements View.OnClickListener {
    public final com.cy.album.PreviewPagerAdapter owner;
    public final ImageVideoItem item;

    public DetailClickListener(com.cy.album.PreviewPagerAdapter owner, ImageVideoItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        com.cy.album.PreviewPagerAdapter owner = this.owner;
        com.cy.album.ImageVideoPreviewActivity activity = owner.activity;
        DialogImgVideoDetail detailDialog = activity.detailDialog;
        ImageVideoItem mediaItem = this.item;
        // The dialog is created once per activity and then reused. Its video flag comes from the
        // item clicked first, so later items of the other kind reuse that same instance.
        if (detailDialog == null) {
            activity.detailDialog = new DialogImgVideoDetail(owner.activity, mediaItem.isVideo);
        }

        ImageVideoPreviewActivity activity2 = owner.activity;
        activity2.detailDialog.loadFileInfo(activity2, mediaItem.path);
    }
}
