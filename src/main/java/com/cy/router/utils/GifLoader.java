/*
 * Builds a GifDrawable from the given string inside a ThreadUtils task and sets it on the image
 * view.
 */
package com.cy.router.utils;

import android.os.Handler;
import android.widget.ImageView;

import pl.droidsonroids.gif.GifDrawable;

public final class GifLoader {
    public static void load(ImageView imageView, String url) {
        // read but not used further
        Handler handler = ThreadUtils.mainHandler;
        ThreadUtils.Holder.INSTANCE.execute(new ThreadUtils.Task() {
            @Override
            public final void onPostExecute(Object obj) {
                GifDrawable drawable = (GifDrawable) obj;
                if (drawable != null) {
                    imageView.setImageDrawable(drawable);
                }
            }

            @Override
            public final Object doInBackground() {
                // Any exception while decoding yields null, and onPostExecute then leaves the
                // view's current drawable unchanged.
                try {
                    return new GifDrawable(url);
                } catch (Exception e) {
                    return null;
                }
            }
        });
    }
}
