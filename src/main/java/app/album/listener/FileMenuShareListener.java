/*
 * Click handler on the file item menu that closes the menu and, only when the menu has a callback,
 * shares the selected item's path via FileShareUtils from the adapter's activity.
 */
package app.album.listener;

import android.view.View;

import com.cy.album.FileMenuClickListener;
import com.cy.album.dialog.DialogFileMenu;
import com.cy.router.utils.FileShareUtils;

public final class FileMenuShareListener implements View.OnClickListener {

    public final DialogFileMenu menu;

    public FileMenuShareListener(DialogFileMenu dialog) {
        this.menu = dialog;
    }

    @Override
    public void onClick(View v) {
        menu.dismiss();
        if (menu.callback != null) {
            FileMenuClickListener listener = menu.callback.listener;
            FileShareUtils.share(listener.adapter.activity, listener.item.path);
        }
    }
}
