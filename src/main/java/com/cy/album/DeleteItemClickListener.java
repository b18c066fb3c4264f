/*
 * Click handler for the delete button on one preview page. It reuses the activity's shared ask
 * dialog, sets its title to the delete-picture confirmation text, attaches a DeleteItemListener
 * carrying the activity, the item and its page position, and shows the dialog.
 */
package com.cy.album;

import android.view.View;

import app.album.ui.DeleteItemListener;
import app.album.ui.StringIds;

import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.router.dialog.DialogAsk;

public final class DeleteItemClickListener implements View.OnClickListener {
    private final int position;
    private final PreviewPagerAdapter owner;
    private final ImageVideoItem item;

    public DeleteItemClickListener(int position, PreviewPagerAdapter owner, ImageVideoItem item) {
        this.owner = owner;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ImageVideoPreviewActivity activity = owner.activity;
        DialogAsk dialog = activity.getAskDialog();
        dialog.showTitle(activity.getResources().getString(StringIds.confirm_delete_pic));
        // The confirm listener is replaced on every click because the dialog instance is shared.
        // The position is the page index captured when the page was bound.
        dialog.confirmListener = new DeleteItemListener(activity, item, position);
        dialog.show();
    }
}
