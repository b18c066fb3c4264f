/*
 * Recycler adapter for template rows inside a template tab. Each row shows the template text in
 * R.id.tv, and clicking a row copies that text into the EditText of the dialog reached through the
 * owning pager adapter.
 */
package com.eltetia.library_picture_editor.dialog;

import androidx.annotation.NonNull;

import com.eltetia.library_picture_editor.R;
import com.eltetia.library_picture_editor.bean.TextTemplateListBean;

import java.util.List;

import com.cy.rvadapterniubility.adapter.SimpleAdapter;
import com.cy.rvadapterniubility.adapter.BaseViewHolder;

public final class TextTemplateTabAdapter extends SimpleAdapter<TextTemplateListBean.DataBean> {
    /**
     * Used only to reach tabOwner.dialog.editText when a row is clicked.
     */
    public final DialogText.TemplatePagerAdapter tabOwner;

    public TextTemplateTabAdapter(DialogText.TemplatePagerAdapter owner) {
        this.tabOwner = owner;
    }

    @Override
    public final int getItemLayoutId(int viewType, TextTemplateListBean.DataBean item) {
        return R.layout.item_dialog_text_muban_rv;
    }

    @Override
    public final void onItemClick(BaseViewHolder holder, int viewType, TextTemplateListBean.DataBean item) {
        // setText fires the EditText's text watchers, so any watcher on this field reacts as if
        // the user had typed the text.
        tabOwner.dialog.editText.setText(item.getText());
    }

    @Override
    public final void bindDataToView(BaseViewHolder holder, int position, TextTemplateListBean.DataBean item, @NonNull List<Object> payloads) {
        holder.setText(R.id.tv, item.getText());
    }
}
