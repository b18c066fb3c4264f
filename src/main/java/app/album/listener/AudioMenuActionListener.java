/*
 * Click handler on the audio item menu that closes the menu and, only when the menu has a
 * callback, passes the selected item's path and its adapter's activity to a new RingtoneSetter and
 * runs it.
 */
package app.album.listener;

import android.view.View;

import app.ringtone.RingtoneSetter;
import com.cy.album.AudioMenuClickListener;
import com.cy.album.dialog.DialogAudioMenu;

public final class AudioMenuActionListener implements View.OnClickListener {

    public final DialogAudioMenu menu;

    public AudioMenuActionListener(DialogAudioMenu dialog) {
        this.menu = dialog;
    }

    @Override
    public void onClick(View v) {
        menu.dismiss();
        if (menu.callback != null) {
            AudioMenuClickListener listener = menu.callback.listener;

            new RingtoneSetter(listener.adapter.activity, listener.item.path, listener.adapter.activity).run();
        }
    }
}
