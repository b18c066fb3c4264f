package com.cy.album;

import android.view.View;

import gallery.StringIds;
import loader.LoaderStringIds;

import com.cy.router.dialog.DialogAsk;

public final class DeleteClickListener implements View.OnClickListener {
    public final FolderImageVideoActivity activity;

    public DeleteClickListener(FolderImageVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FolderImageVideoActivity activity = this.activity;
        // With nothing selected only a toast appears. Otherwise a confirmation dialog is shown
        // first.
        if (activity.adapter.getSelectedCount() == 0) {
            activity.showToast(activity.getResources().getString(LoaderStringIds.not_selected_any_pictures));
            return;
        }

        DialogAsk dialog = activity.getAskDialog();
        dialog.showTitle(activity.getResources().getString(StringIds.confirm_delete));
        // Replaces whatever confirm listener the shared ask dialog held before.
        dialog.confirmListener = new DeleteConfirmCallback(this);
        dialog.show();
    }
}
