/*
 * Opens the GIF at an item's file path as a GifDrawable in load and, in deliver, shows that
 * drawable in the given preview view, which switches the view to its PhotoView child.
 */
package com.cy.androidalbumniubility.selector;

import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.androidalbumniubility.view.PicturePreviewSelector;
import com.cy.router.utils.ThreadUtils;

import pl.droidsonroids.gif.GifDrawable;

/**
 * 后台加载GifDrawable
 */
public final class GifDrawableLoader extends ThreadUtils.Task {

    public final ImageVideoItem item;
    public final PicturePreviewSelector previewView;

    public GifDrawableLoader(ImageVideoItem item, PicturePreviewSelector previewView) {
        this.item = item;
        this.previewView = previewView;
    }

    @Override
    public Object load() {

        try {

            // Any exception from opening or decoding the file falls through to null, so deliver
            // leaves the preview untouched.
            return new GifDrawable(item.path);

        } catch (Exception ignored) {

        }

        return null;
    }

    @Override
    public void deliver(Object result) {

        GifDrawable result1 = (GifDrawable) result;

        if (null != result1) {

            previewView.setImageDrawable(result1);
        }
    }
}
