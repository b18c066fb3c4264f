/*
 * Click handler that hides both the template result list and the image next to it. It sets them to
 * GONE, so neither takes layout space until some other code makes them visible again.
 */
package com.eltetia.library_picture_editor.dialog;

import android.view.View;
import android.widget.ImageView;

import com.cy.rvadapterniubility.recyclerview.VerticalRecyclerView;

public final class TemplateListHideListener implements View.OnClickListener {
    public final VerticalRecyclerView listView;

    public final ImageView iconView;

    public TemplateListHideListener(VerticalRecyclerView listView, ImageView iconView) {
        this.listView = listView;
        this.iconView = iconView;
    }

    @Override
    public final void onClick(View v) {
        listView.setVisibility(View.GONE);
        iconView.setVisibility(View.GONE);
    }
}
