/*
 * Loads an audio item's cover art as a bitmap through Glide and colors the player page from it.
 * When loading starts, the menu bar and gradient strip get a fixed default color. When the bitmap
 * arrives it is shown in iv_album, and a Palette is generated asynchronously; its
 * PaletteColorListener repaints the same two views from the cover. A failed load does nothing, so
 * the default colors stay and the album image is not set.
 */
package com.cy.album;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;

import com.cy.androidview.shapeview.TextViewShape;
import com.cy.router.utils.GlideUtils;

import bean.AudioItem;
import app.album.ui.ViewIds;
import com.cy.androidview.shapeview.ShapeBackground;
import target.ImageTarget;
import viewholder.AudioPlayerHolder;

public final class AlbumCoverLoadCallback implements GlideUtils.GlideRequestCallback {
    public final AudioPlayerHolder holder;
    public final AudioPlayerActivity.AudioPagerAdapter adapter;
    public final AudioItem item;

    public AlbumCoverLoadCallback(AudioPlayerActivity.AudioPagerAdapter activity_argument,
                            AudioItem item_arg, AudioPlayerHolder player_view, int resource) {
        adapter = activity_argument;
        item = item_arg;
        holder = player_view;
    }

    @Override
    public final void apply(com.bumptech.glide.RequestManager requestManager) {
        com.bumptech.glide.RequestBuilder<Bitmap> builder = requestManager.asBitmap().load(item.coverPath);
        builder.into(new ImageTarget<Bitmap>() {
            @Override
            public final void onResourceReady(@NonNull Object resource) {
                Bitmap bitmap = (Bitmap) resource;
                // The ad SDK is initialised from the adapter's activity each time a cover finishes
                // loading, before the image is set.
                AudioPlayerActivity.initAdSdk(adapter.activity);
                ImageView iv = (ImageView)(holder.getView(ViewIds.iv_album));
                iv.setImageBitmap(bitmap);
                // Palette generation is asynchronous; the listener keeps this callback so it can
                // reach the same holder when colors are ready.
                Palette.from(bitmap).generate(new PaletteColorListener(AlbumCoverLoadCallback.this));
            }

            @Override
            public final void onLoadFailed(@Nullable Drawable error) { }

            @Override
            public final void onLoadStarted(@Nullable Drawable placeholder) {
                // Same value as PaletteColorListener's fallback, so a page looks the same before a
                // palette exists and when none can be made.
                int cacheColor = 0xFF401820;
                holder.getView(ViewIds.layout_menu).setBackgroundColor(cacheColor);
                TextViewShape tv_gradient = (TextViewShape) holder.getView(ViewIds.tv_album_gradietn);
                ShapeBackground back_drawable = tv_gradient.getShapeBackground();
                int rgb = cacheColor;
                // The gradient runs from the opaque color to the same RGB at alpha 0, so only the
                // alpha byte changes between the two ends.
                int[] colors = { rgb, Color.argb(0, Color.red(rgb), Color.green(rgb), Color.blue(rgb)) };
                back_drawable.gradientColors = colors;
                back_drawable.apply();
                back_drawable = tv_gradient.getShapeBackground();
                back_drawable.gradientOrientation = 4;
                back_drawable.apply();
            }
        });
    }

}
