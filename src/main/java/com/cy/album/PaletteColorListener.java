/*
 * Turns a generated cover Palette into the player page's accent color. The first available swatch
 * among six targets is used, or a fixed default when there is no palette or no swatch. The menu
 * bar and gradient strip are painted with that color.
 */
package com.cy.album;

import android.graphics.Color;

import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;

import com.cy.androidview.shapeview.TextViewShape;

import app.album.ui.ViewIds;
import com.cy.androidview.shapeview.ShapeBackground;

public final class PaletteColorListener implements Palette.PaletteAsyncListener {

    public final AlbumCoverLoadCallback callback;

    public PaletteColorListener(AlbumCoverLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onGenerated(@Nullable Palette palette) {
        int defColor = 0xFF401820;
        int color = defColor;
        if (palette != null) {
            // Dark swatches are tried before light ones, then the plain ones, with vibrant before
            // muted in each pair; for example, a cover with only a light muted swatch yields that
            // swatch's color.
            Target[] array = new Target[] {
                    Target.DARK_VIBRANT, Target.DARK_MUTED, Target.LIGHT_VIBRANT,
                    Target.LIGHT_MUTED, Target.VIBRANT, Target.MUTED };
            for (Target target : array) {
                Palette.Swatch swatch = palette.getSwatchForTarget(target);
                if (swatch != null) {
                    color = swatch.getRgb();
                    break;
                }
            }
        }

        callback.holder.getView(ViewIds.layout_menu).setBackgroundColor(color);
        TextViewShape tv_gradient = (TextViewShape) callback.holder.getView(ViewIds.tv_album_gradietn);
        ShapeBackground back_drawable = tv_gradient.getShapeBackground();
        int rgb = color;
        // Fades from the opaque color to the same RGB at alpha 0, for example 0xFF336699 to
        // 0x00336699.
        int[] colors = { rgb, Color.argb(0, Color.red(rgb), Color.green(rgb), Color.blue(rgb)) };
        back_drawable.gradientColors = colors;
        back_drawable.apply();
        back_drawable = tv_gradient.getShapeBackground();
        back_drawable.gradientOrientation = 4;
        back_drawable.apply();

    }

}
