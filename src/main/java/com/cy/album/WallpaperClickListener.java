/*
 * Opens the wallpaper setting screen for the image on the preview pager's current page.
 */
package com.cy.album;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.eltetia.library_picture_editor.wallpaper.WallpaperSettingActivity;

public final class WallpaperClickListener implements View.OnClickListener {

    public final PreviewPagerAdapter adapter;

    public WallpaperClickListener(PreviewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Reads the path of the item at the pager's current index and passes it to the new screen as
     * the picture path extra.
     */
    @Override
    public final void onClick(View view) {
        PreviewPagerAdapter pagerAdapter = this.adapter;
        Context context = pagerAdapter.activity;
        Intent intent = new Intent(context, WallpaperSettingActivity.class);
        ImageVideoPreviewActivity activity = pagerAdapter.activity;
        // The index comes from the view pager and the item from the activity's adapter list, so
        // both must hold the same number of items in the same order.
        String str = ((ImageVideoItem) activity.adapter.items.get(activity.viewPager.getCurrentItem())).path;
        context.startActivity(intent.putExtra("INTENT_KEY_PIC_PATH", str));
    }

}
