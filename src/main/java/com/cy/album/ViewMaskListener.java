/*
 * Keeps a folder row's mask in step with its checkbox. Each check change shows or hides the row's
 * mask view and reports the new state to the FolderAdapter, for the position captured when the
 * listener was built.
 */
package com.cy.album;

import android.view.View;

import com.cy.androidview.selectorview.ImageViewSelector;

import app.album.ui.ViewIds;

import com.cy.rvadapterniubility.adapter.BaseViewHolder;

public final class ViewMaskListener implements ImageViewSelector.ImageViewCheckedListener {
    public final FolderAdapter host;
    public final BaseViewHolder holder;
    public final int position;

    public ViewMaskListener(FolderAdapter host, BaseViewHolder holder, int position) {
        this.host = host;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        holder.setVisibility(ViewIds.view_mask, isChecked ? View.VISIBLE : View.GONE);//选中
        host.setChecked(position, isChecked);
    }
}
