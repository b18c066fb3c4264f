/*
 * Loads pictures with Glide, either straight into an ImageView or as Bitmaps passed to callbacks.
 * The ImageView entry points all end in loadImage. loadBitmap builds a CustomTarget that fans each
 * Glide event out to the callback's aliases in a fixed order. loadBitmaps starts one loadBitmap
 * per url and joins them through a SparseArray and a countdown that its per-url callbacks share.
 */
package com.cy.router.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

/**
 * Image loading through Glide: into an ImageView, or as bitmaps handed to a callback.
 * The callbacks' methods stand under the several names their implementers use; each has an
 * empty default, and every name of a step is called at that step.
 */
public class GlideUtils {

    public interface BitmapLoadCallback {
        default void onLoadStart() {}

        default void onStart() {}

        default void onPrepare() {}

        default void onLoaded(@NonNull Bitmap bitmap) {}

        default void onBitmapLoaded(@NonNull Bitmap bitmap) {}

        default void onBitmapReady(@NonNull Bitmap bitmap) {}

        default void onFailed() {}

        default void onLoadFailed() {}
    }

    public interface BitmapCallback extends BitmapLoadCallback {
    }

    public interface BitmapsLoadCallback {
        default void onLoaded(@NonNull SparseArray<Bitmap> bitmaps) {}

        default void onBitmapsLoaded(@NonNull SparseArray<Bitmap> bitmaps) {}
    }

    public interface MultiBitmapCallback extends BitmapsLoadCallback {
    }

    public interface GlideRequestCallback {
        void apply(RequestManager requests);
    }

    /**
     * A placeholder of 0 means none. Only a nonzero resource id is applied, and it is used both
     * while loading and as the error picture.
     */
    public static void loadImage(Context context, String url, int placeholder, ImageView imageView) {
        RequestBuilder<Drawable> builder = Glide.with(context).load(url);
        if (placeholder != 0) {
            builder = builder.placeholder(placeholder).error(placeholder);
        }
        builder.into(imageView);
    }

    /**
     * load, loadInto and display do exactly what loadImage does.
     */
    public static void load(Context context, String url, int placeholder, ImageView imageView) {
        loadImage(context, url, placeholder, imageView);
    }

    public static void loadInto(Context context, String url, int placeholder, ImageView imageView) {
        loadImage(context, url, placeholder, imageView);
    }

    public static void display(Context context, String url, int placeholder, ImageView imageView) {
        loadImage(context, url, placeholder, imageView);
    }

    /** WebP pictures (Glide decodes them like any other picture). */
    public static void loadWebp(Context context, String url, int placeholder, ImageView imageView) {
        loadImage(context, url, placeholder, imageView);
    }

    /** width or height -1 keeps the picture's own size. */
    public static void loadBitmap(Context context, String url, int width, int height, final BitmapLoadCallback callback) {
        // The three start aliases run at once on the calling thread, before the request is even
        // built.
        callback.onLoadStart();
        callback.onStart();
        callback.onPrepare();
        // Any width or height that is not positive becomes SIZE_ORIGINAL, not only -1. For
        // example, width 0 and height 200 asks for the original width and a height of 200.
        CustomTarget<Bitmap> target = new CustomTarget<Bitmap>(width > 0 ? width : com.bumptech.glide.request.target.Target.SIZE_ORIGINAL,
                height > 0 ? height : com.bumptech.glide.request.target.Target.SIZE_ORIGINAL) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.onLoaded(resource);
                callback.onBitmapLoaded(resource);
                callback.onBitmapReady(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.onFailed();
                callback.onLoadFailed();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        };
        // Glide.with(context) ties the request to that context's lifecycle, so the result
        // callbacks may not come if the screen goes first.
        Glide.with(context).asBitmap().load(url).into(target);
    }

    /** Loads every url; the callback gets them all, keyed by their index in the list, once the last one ends (failed ones are left out). */
    public static void loadBitmaps(Context context, final List<String> urls, final BitmapsLoadCallback callback) {
        // All per-url callbacks share the map and the one-element counter; the array lets the
        // anonymous classes change a value they capture.
        final SparseArray<Bitmap> bitmaps = new SparseArray<>();
        final int[] remaining = {urls.size()};
        // With no urls no load would ever bring the counter to zero, so the empty result is
        // reported at once.
        if (urls.isEmpty()) {
            callback.onLoaded(bitmaps);
            callback.onBitmapsLoaded(bitmaps);
            return;
        }
        for (int i = 0; i < urls.size(); i++) {
            final int index = i;
            // -1 and -1 ask for the picture's own size.
            loadBitmap(context, urls.get(i), -1, -1, new BitmapLoadCallback() {
                @Override
                public void onLoaded(@NonNull Bitmap bitmap) {
                    // Keyed by list index, so the order in which loads finish does not matter.
                    // With urls a, b and c where b fails, the result holds keys 0 and 2 and has
                    // size 2.
                    bitmaps.put(index, bitmap);
                    done();
                }

                @Override
                public void onFailed() {
                    done();
                }

                // Whichever of onLoaded or onFailed ends a url counts down once. With 3 urls, the
                // third to end takes the counter from 1 to 0, and both result aliases fire.
                void done() {
                    if (--remaining[0] == 0) {
                        callback.onLoaded(bitmaps);
                        callback.onBitmapsLoaded(bitmaps);
                    }
                }
            });
        }
    }

    /**
     * Gives the caller the RequestManager for context, for requests these helpers do not cover.
     */
    public static void withRequests(Context context, GlideRequestCallback callback) {
        callback.apply(Glide.with(context));
    }
}
