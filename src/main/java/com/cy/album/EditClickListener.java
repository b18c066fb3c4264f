/*
 * Starts the picture editor for the page currently shown in the preview pager. It passes that
 * item's file path under the INTENT_KEY_PIC_PATH extra.
 */
package com.cy.album;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.eltetia.library_picture_editor.PictureEditMainActivity;

public final class EditClickListener implements View.OnClickListener {
    public final com.cy.album.PreviewPagerAdapter owner;

    public EditClickListener(com.cy.album.PreviewPagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        com.cy.album.PreviewPagerAdapter owner = this.owner;
        Context context = owner.activity;
        Intent intent = new Intent(context, PictureEditMainActivity.class);

        String key = "INTENT_KEY_PIC_PATH";
        ImageVideoPreviewActivity activity = owner.activity;
        // The path comes from the pager's current item, not from an item captured at bind time. So
        // the listener acts on whichever page is on screen when tapped, and an index outside
        // dataList throws here.
        int pos = activity.viewPager.getCurrentItem();
        String path = ((ImageVideoItem) activity.adapter.dataList.get(pos)).path;
        context.startActivity(intent.putExtra(key, path));
    }
}
