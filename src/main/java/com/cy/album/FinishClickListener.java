package com.cy.album;

import android.view.View;

/**
 * Closes the preview activity that owns the adapter when the bound view is clicked.
 */
public final class FinishClickListener implements View.OnClickListener {

    public final ImageVideoPreviewActivity.PreviewPagerAdapter adapter;

    public FinishClickListener(ImageVideoPreviewActivity.PreviewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.activity.finish();
    }

}
