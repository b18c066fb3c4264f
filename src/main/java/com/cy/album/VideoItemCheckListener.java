/*
 * Handles checking a video cell: the mask over the cell is shown while checked and hidden when
 * unchecked, and the new state is recorded in the adapter for the position this listener was
 * created with.
 */
package com.cy.album;

import android.view.View;

import com.cy.androidview.selectorview.ImageViewSelector;

import com.cy.rvadapterniubility.adapter.BaseViewHolder;
import app.album.ui.ViewIds;

public final class VideoItemCheckListener implements ImageViewSelector.ImageViewCheckedListener {

    public final VideoAdapter adapter;
    public final BaseViewHolder holder;
    public final int position;

    public VideoItemCheckListener(VideoAdapter adapter,
                                  BaseViewHolder ava, int position) {
        this.adapter = adapter;
        holder = ava;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(boolean checked) {
        holder.setVisibility(ViewIds.view_mask, checked ? View.VISIBLE : View.GONE);
        adapter.setChecked(position, checked);
    }

}
