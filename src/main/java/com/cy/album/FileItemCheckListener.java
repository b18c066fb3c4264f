/*
 * Forwards a file row's checkbox changes to the adapter: each instance is bound to one position
 * and passes the new checked state to FileAdapter.setChecked.
 */
package com.cy.album;

import com.cy.androidview.selectorview.ImageViewSelector;

public final class FileItemCheckListener implements ImageViewSelector.ImageViewCheckedListener {

    public final FileAdapter adapter;
    public final int position;

    public FileItemCheckListener(FileAdapter activity, int position) {
        adapter = activity;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(boolean isChecked) {
        adapter.setChecked(position, isChecked);
    }

}
