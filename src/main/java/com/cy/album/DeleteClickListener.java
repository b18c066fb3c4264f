/*
 * Handles a tap on the delete button. With nothing selected it shows a toast and stops; otherwise
 * it reuses the activity's ask dialog, sets its title and confirm callback, and shows it.
 */
package com.cy.album;

import android.view.View;

import app.album.ui.StringIds;

import com.cy.router.dialog.DialogAsk;

public final class DeleteClickListener implements View.OnClickListener {
    public final FolderFileActivity activity;

    public DeleteClickListener(FolderFileActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if( activity.adapter.getSelectedCount() == 0 ){
            activity.showToast(activity.getResources().getString( app.album.loader.StringIds.not_selected_any_pictures ) );
            return;
        }else {
            DialogAsk dialog = activity.getAskDialog();
            dialog.showTitle(activity.getResources().getString(StringIds.confirm_delete));
            // The callback is set before show, so a confirm tap reaches ConfirmDeleteCallback,
            // which reads this listener's activity.
            dialog.confirmListener = new ConfirmDeleteCallback(this);
            dialog.show();
        }
    }

}
