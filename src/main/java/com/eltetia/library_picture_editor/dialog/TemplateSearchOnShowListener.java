package com.eltetia.library_picture_editor.dialog;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.cy.rvadapterniubility.recyclerview.VerticalRecyclerView;
import com.eltetia.library_picture_editor.bean.TextTemplateListBean;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Starts the template search thread each time the dialog is shown.
 */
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
            // The loop does not block while idle. It re-checks searchPending, and only an
            // interrupt of searchThread ends it.
            while (!dialogText.searchThread.isInterrupted()) {
                if (!dialogText.searchPending) {
                    continue;
                }
                // The list is cleared before filtering, so an empty key leaves no results.
                adapter.list.clear();
                String key = dialogText.editText.getText().toString().trim();
                if (!TextUtils.isEmpty(key)) {
                    // Iterating a CopyOnWriteArrayList walks a snapshot, so templates added
                    // meanwhile cannot throw ConcurrentModificationException.
                    for (TextTemplateListBean.DataBean model : (CopyOnWriteArrayList<TextTemplateListBean.DataBean>) dialogText.templates) {
                        if (TextUtils.isEmpty(model.getText())) {
                            continue;
                        }
                        // Matching is a case-sensitive substring test on the template text.
                        // Templates with empty text are skipped.
                        if (model.getText().contains(key)) {
                            adapter.list.add(model);
                        }
                    }
                }
                // The notify call and the visibility changes go through w_2.a rather than running
                // on this thread.
                com.cy.router.utils.ThreadUtils.runOnMainThread(() -> {
                    adapter.notifyDataSetChanged();
                    if (adapter.list.size() > 0) {
                        listView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        listView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.GONE);
                    }
                });
                // The flag is cleared only after a full pass and its UI update have been queued.
                dialogText.searchPending = false;
            }
        });
        dialogText.searchThread.start();
    }
}
