/*
 * Color picker dialog that refills its adapter with eleven fixed colors each time it is shown and
 * empties it on dismiss.
 */
package com.cy.router.dialog;

import dialoglistener.ColorListAdapter;

import android.content.Context;
import android.graphics.Color;

import com.cy.dialog.BaseDialog;
import com.eltetia.library_picture_editor.wallpaper.WallpaperPreviewHolder;

public class DialogColorSelect extends BaseDialog {
    public WallpaperPreviewHolder previewHolder;
    public ColorListAdapter colorAdapter;

    public DialogColorSelect(Context context) {
        super(context);
    }

    @Override
    public final void dismiss() {
        // Clearing here stops the next show from appending a second copy of the palette.
        // colorAdapter must be assigned before show or dismiss, since the constructor leaves it
        // null.
        colorAdapter.clearColors();
        super.dismiss();
    }

    @Override
    public final void show() {
        // Colors are added in this order, so black is the first entry. The last four are ARGB
        // literals with full alpha.
        colorAdapter.addColor(Color.BLACK);
        colorAdapter.addColor(Color.WHITE);
        colorAdapter.addColor(Color.RED);
        colorAdapter.addColor(Color.BLUE);
        colorAdapter.addColor(Color.YELLOW);
        colorAdapter.addColor(Color.GRAY);
        colorAdapter.addColor(Color.GREEN);
        colorAdapter.addColor(0xff444444);
        colorAdapter.addColor(0xffcccccc);
        colorAdapter.addColor(0xff00ffff);
        colorAdapter.addColor(0xffff00ff);
        colorAdapter.notifyDataSetChanged();
        super.show();
    }
}
