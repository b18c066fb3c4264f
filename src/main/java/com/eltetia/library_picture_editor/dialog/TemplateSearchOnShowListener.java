/*
 * When the dialog is shown, this starts a background thread that waits for
 * DialogText.searchPending. It filters dialogText.templates for entries whose text contains the
 * trimmed input, then posts the matches to the adapter. StickerTextWatcher raises the flag on each
 * edit, and SearchThreadStopListener interrupts the thread on dismiss, which ends the loop. Each
 * onShow creates a new thread and stores it in searchThread.
 */
package com.eltetia.library_picture_editor.dialog;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.cy.rvadapterniubility.recyclerview.VerticalRecyclerView;
import com.eltetia.library_picture_editor.bean.TextTemplateListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TemplateSearchOnShowListener implements DialogInterface.OnShowListener {
    public final DialogText dialogText;

    public final TextTemplateAdapter adapter;

    public final VerticalRecyclerView listView;

    public final ImageView emptyView;

    public TemplateSearchOnShowListener(DialogText dialogText, TextTemplateAdapter adapter, VerticalRecyclerView listView, ImageView emptyView) {
        this.dialogText = dialogText;
        this.adapter = adapter;
        this.listView = listView;
        this.emptyView = emptyView;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        dialogText.searchThread = new Thread(() -> {
            // The loop reads the interrupt flag through the searchThread field, so that field must
            // point at this thread while it runs.
            while (!dialogText.searchThread.isInterrupted()) {
                if (!dialogText.searchPending) {
                    // With no pending search, the loop checks again at once, without waiting.
                    continue;
                }
                // The flag is cleared before the pass, so text typed meanwhile triggers another pass.
                dialogText.searchPending = false;
                // The results start empty, so an empty key leaves no results.
                final List<TextTemplateListBean.DataBean> results = new ArrayList<>();
                String key = dialogText.editText.getText().toString().trim();
                if (!TextUtils.isEmpty(key)) {
                    // Matching uses String.contains, so it is a case-sensitive substring test; for
                    // example, the key "hi" matches "ship".
                    for (TextTemplateListBean.DataBean model : dialogText.templates) {
                        // Templates with null or empty text are skipped before contains is called.
                        if (TextUtils.isEmpty(model.getText())) {
                            continue;
                        }
                        if (model.getText().contains(key)) {
                            results.add(model);
                        }
                    }
                }
                // The notify call and the visibility changes go through ThreadUtils.runOnMainThread rather than running
                // on this thread.
                com.cy.router.utils.ThreadUtils.runOnMainThread(() -> {
                    // The whole list is replaced with this pass's results, so an empty pass clears
                    // earlier matches.
                    adapter.list.clear();
                    adapter.list.addAll(results);
                    adapter.notifyDataSetChanged();
                    // The list and the image are shown together when there is at least one match
                    // and hidden together when there is none.
                    if (adapter.list.size() > 0) {
                        listView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        listView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.GONE);
                    }
                });
            }
        });
        dialogText.searchThread.start();
    }
}
