/*
 * Opens the bottom menu for one audio row. The activity holds one DialogAudioMenu, built and wired
 * on the first click; each later click only rebinds its delete handler and callback to the clicked
 * row before showing it. Choosing delete leads through DeleteCallback to the shared ask dialog,
 * whose confirmation runs AudioDeleteDialogCallback for this row.
 */
package com.cy.album;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.cy.album.dialog.DialogAudioMenu;
import com.cy.router.dialog.DialogAsk;

import bean.AudioItem;
import app.album.listener.AudioMenuDeleteListener;
import app.album.listener.AudioMenuDetailListener;
import app.album.listener.AudioMenuActionListener;
import app.album.listener.AudioMenuShareListener;
import app.album.ui.LayoutIds;
import app.album.ui.StringIds;
import app.album.ui.ViewIds;

public final class AudioMenuClickListener implements View.OnClickListener {

    public final AudioAdapter adapter;
    public final AudioItem item;
    public final int position;

    public AudioMenuClickListener(AudioAdapter album_audio_argument,
                           AudioItem item_argument, int idx) {
        adapter = album_audio_argument;
        item = item_argument;
        position = idx;
    }

    @Override
    public final void onClick(View v) {
        // Layout, placement and the four option click handlers are set only once; the handlers act
        // on whichever row was bound last through the dialog's callback field.
        if (adapter.activity.menuDialog == null) {
            adapter.activity.menuDialog = new DialogAudioMenu(adapter.activity);
            DialogAudioMenu menuDialog = adapter.activity.menuDialog;
            menuDialog.setLayout(LayoutIds.dialog_audio_menu);
            menuDialog.setStyle(5);
            menuDialog.setGravity(Gravity.BOTTOM);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with the height of the
            // content.
            menuDialog.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
            menuDialog.findViewById(ViewIds.layout_share).setOnClickListener(new AudioMenuShareListener(menuDialog));
            menuDialog.findViewById(ViewIds.layout_detail).setOnClickListener(new AudioMenuDetailListener(menuDialog));
            menuDialog.findViewById(ViewIds.layout_lingsheng)
                    .setOnClickListener(new AudioMenuActionListener(menuDialog));
            menuDialog.findViewById(ViewIds.layout_delete).setOnClickListener(new AudioMenuDeleteListener(menuDialog));
        }
        DialogAudioMenu menuDialog = adapter.activity.menuDialog;
        // Rebound on every click so the reused dialog deletes and reports on this row, not on the
        // row it was first built for.
        menuDialog.menuListener = new DeleteCallback();
        menuDialog.callback = new AudioMenu.AudioMenuCallback(this);
        menuDialog.show();
    }

    final class DeleteCallback implements DialogAudioMenu.Delete {

        @Override
        public final void onDelete() {
            final DialogAsk dialog = adapter.activity.getAskDialog();
            dialog.showTitle(adapter.activity.getResources().getString(StringIds.confirm_delete));
            dialog.confirmListener = new AudioDeleteDialogCallback(AudioMenuClickListener.this);
            dialog.show();
        }

    }
}
