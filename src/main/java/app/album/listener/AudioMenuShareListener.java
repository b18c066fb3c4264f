/*
 * Click handler on the audio item menu that closes the menu and then, when the menu has a
 * callback, shares the selected item's file path through FileShareUtils from the adapter's
 * activity.
 */
package app.album.listener;

import android.view.View;

import com.cy.album.AudioMenuClickListener;
import com.cy.album.dialog.DialogAudioMenu;
import com.cy.router.utils.FileShareUtils;

public final class AudioMenuShareListener implements View.OnClickListener {

    public final DialogAudioMenu menu;

    public AudioMenuShareListener(DialogAudioMenu dialog) {
        this.menu = dialog;
    }

    @Override
    public void onClick(View v) {
        menu.dismiss();
        if (menu.callback != null) {
            AudioMenuClickListener listener = menu.callback.listener;
            FileShareUtils.share(listener.adapter.activity, listener.item.path);
        }
    }
}
