/*
 * Click handler on the audio item menu that closes the menu and asks for delete confirmation
 * through the activity's shared ask dialog, titled with the confirm-delete string.
 */
package app.album.listener;

import android.view.View;

import com.cy.album.AudioDeleteDialogCallback;
import com.cy.album.AudioMenuClickListener;
import com.cy.album.AudioAdapter;
import com.cy.album.dialog.DialogAudioMenu;
import com.cy.router.dialog.DialogAsk;

import app.album.ui.StringIds;

public final class AudioMenuDeleteListener implements View.OnClickListener {

    public final DialogAudioMenu menu;

    public AudioMenuDeleteListener(DialogAudioMenu dialog) {
        this.menu = dialog;
    }

    @Override
    public void onClick(View v) {
        menu.dismiss();
        if (menu.callback != null) {
            AudioMenuClickListener listener = menu.callback.listener;

            AudioAdapter adapter = listener.adapter;
            DialogAsk dialog = adapter.activity.getAskDialog();
            dialog.showTitle(adapter.activity.getResources().getString(StringIds.confirm_delete));
            // Replaces any confirm listener set earlier on the shared dialog, so only this menu's
            // callback, wrapped in AudioDeleteDialogCallback, reacts; this handler itself deletes
            // nothing.
            dialog.confirmListener = new AudioDeleteDialogCallback(menu.callback);
            dialog.show();
        }
    }
}
