/*
 * Click handler on the file item menu that closes the menu and asks for delete confirmation
 * through the activity's shared ask dialog, titled with the confirm-delete string.
 */
package app.album.listener;

import android.view.View;

import com.cy.album.FileDeleteDialogCallback;
import com.cy.album.FileMenuClickListener;
import com.cy.album.FileAdapter;
import com.cy.album.dialog.DialogFileMenu;
import com.cy.router.dialog.DialogAsk;

import app.album.ui.StringIds;

public final class FileMenuDeleteListener implements View.OnClickListener {

    public final DialogFileMenu menu;

    public FileMenuDeleteListener(DialogFileMenu dialog) {
        this.menu = dialog;
    }

    @Override
    public void onClick(View v) {
        menu.dismiss();
        if (menu.callback != null) {
            FileMenuClickListener listener = menu.callback.listener;

            FileAdapter adapter = listener.adapter;
            DialogAsk dialog = adapter.activity.getAskDialog();
            dialog.showTitle(adapter.activity.getResources().getString(StringIds.confirm_delete));
            // Overwrites any confirm listener set earlier on the shared dialog with one wrapping
            // this menu's callback; this handler itself deletes nothing.
            dialog.confirmListener = new FileDeleteDialogCallback(menu.callback);
            dialog.show();
        }
    }
}
