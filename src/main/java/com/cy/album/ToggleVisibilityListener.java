package com.cy.album;

import android.view.View;
import android.view.ViewGroup;

/**
 * Shows or hides a container on each click. It flips the preview activity's maskVisible flag and
 * sets the container visible when the flag was false and gone when it was true.
 */
public final class ToggleVisibilityListener implements View.OnClickListener {

    public final PreviewPagerAdapter adapter;
    public final ViewGroup container;

    public ToggleVisibilityListener(PreviewPagerAdapter adapter, ViewGroup viewGroup) {
        this.adapter = adapter;
        this.container = viewGroup;
    }

    @Override
    public final void onClick(View view) {
        ImageVideoPreviewActivity activity = this.adapter.activity;
        // The old value decides the new visibility, so the flag and the view stay in step only
        // while nothing else changes either of them.
        boolean wasVisible = activity.maskVisible;
        activity.maskVisible = !wasVisible;
        View target = this.container;
        if (!wasVisible) {
            target.setVisibility(View.VISIBLE);
            return;
        }
        target.setVisibility(View.GONE);
    }
}
