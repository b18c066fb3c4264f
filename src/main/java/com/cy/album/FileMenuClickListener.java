/*
 * Opens the bottom menu for one file row. The activity keeps one DialogFileMenu, built with its
 * share and delete handlers on the first click. Each click rebinds the delete handler and callback
 * to the clicked row, shows the dialog and fills in the row's path. Choosing delete leads through
 * DeleteCallback to the shared ask dialog, whose confirmation runs FileDeleteDialogCallback for
 * this row.
 */
package com.cy.album;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cy.album.dialog.DialogFileMenu;
import com.cy.router.dialog.DialogAsk;

import model.FileItem;
import app.album.listener.FileMenuDeleteListener;
import app.album.listener.FileMenuShareListener;
import app.album.ui.LayoutIds;
import app.album.ui.StringIds;
import app.album.ui.ViewIds;

public final class FileMenuClickListener implements View.OnClickListener {

    public final FileAdapter adapter;
    public final FileItem item;
    public final int position;

    public FileMenuClickListener(FileAdapter adapter, FileItem item_argument,
                                 int idx) {
        this.adapter = adapter;
        item = item_argument;
        position = idx;
    }

    @Override
    public final void onClick(View v) {
        // Layout, placement and both option handlers are set only once; -1 and -2 are MATCH_PARENT
        // and WRAP_CONTENT.
        if (adapter.activity.fileMenu == null) {
            adapter.activity.fileMenu = new DialogFileMenu(adapter.activity);
            DialogFileMenu fileMenu = adapter.activity.fileMenu;
            fileMenu.setLayout(LayoutIds.dialog_file_menu);
            fileMenu.setStyle(5);
            fileMenu.setGravity(Gravity.BOTTOM);
            fileMenu.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
            fileMenu.findViewById(ViewIds.layout_share).setOnClickListener(new FileMenuShareListener(fileMenu));
            fileMenu.findViewById(ViewIds.layout_delete).setOnClickListener(new FileMenuDeleteListener(fileMenu));
        }
        DialogFileMenu fileMenu = adapter.activity.fileMenu;
        String path = item.path;
        // Rebound on every click so the reused dialog acts on this row.
        fileMenu.menuListener = new DeleteCallback();
        fileMenu.callback = new FileMenu.FileMenuCallback(this);
        fileMenu.show();
        // The path label is set only for a non-empty path; otherwise it keeps the text left by the
        // previous row shown in this reused dialog.
        if (!TextUtils.isEmpty(path)) {
            TextView tv_path = fileMenu.findViewById(ViewIds.tv_path);
            tv_path.setText(path);
        }
    }

    final class DeleteCallback implements DialogFileMenu.Delete {

        @Override
        public final void onDelete() {
            final DialogAsk dialog = adapter.activity.getAskDialog();
            dialog.showTitle(adapter.activity.getResources().getString(StringIds.confirm_delete));
            dialog.confirmListener = new FileDeleteDialogCallback(FileMenuClickListener.this);
            dialog.show();
        }
    }

}
