/*
 * Click handler that empties the player page's ad container: on each click every child view of the
 * holder's layout_ad group is removed.
 */
package com.cy.album;

import android.view.View;
import android.view.ViewGroup;

import app.album.ui.ViewIds;
import viewholder.AudioPlayerHolder;

public final class AdClearClickListener implements View.OnClickListener {

    public final AudioPlayerHolder holder;

    public AdClearClickListener(AudioPlayerHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        ViewGroup viewGroup = (ViewGroup) holder.getView(ViewIds.layout_ad);
        viewGroup.removeAllViews();
    }
}
