package com.cy.album;

import android.view.View;

/**
 * Closes the preview activity that owns the given pager adapter when the view is clicked.
 */
public final class FinishClickListener implements View.OnClickListener {

    public final PreviewPagerAdapter adapter;

    public FinishClickListener(PreviewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.activity.finish();
    }

}
