/*
 * Click handler on the audio item menu that closes the menu and opens the detail dialog for the
 * selected item, loading that item into it before showing it.
 */
package app.album.listener;

import android.view.View;

import com.cy.album.AudioMenuClickListener;
import com.cy.album.FolderAudioActivity;
import com.cy.album.dialog.DialogAudioDetail;
import com.cy.album.dialog.DialogAudioMenu;

public final class AudioMenuDetailListener implements View.OnClickListener {

    public final DialogAudioMenu menu;

    public AudioMenuDetailListener(DialogAudioMenu dialog) {
        this.menu = dialog;
    }

    @Override
    public void onClick(View v) {
        menu.dismiss();
        if (menu.callback != null) {
            AudioMenuClickListener listener = menu.callback.listener;

            FolderAudioActivity activity = listener.adapter.activity;
            // Created on first use and stored on the activity, so later items reuse the same
            // dialog instance.
            if (activity.detailDialog == null) {
                activity.detailDialog = new DialogAudioDetail(listener.adapter.activity);
            }

            DialogAudioDetail dialog = activity.detailDialog;
            dialog.loadAudioDetail(activity, listener.item);
            dialog.show();
        }
    }
}
