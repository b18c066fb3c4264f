/*
 * Ties a PicEglRenderer's lifetime to this TextureView's surface. When the surface appears, the
 * renderer starts on it, gets a size task and is asked to draw. Each resize posts a new size and
 * another draw, and when the surface goes, the renderer is destroyed. The renderer is created with
 * the view and exposed so callers can feed it work.
 */
package com.eltetia.library_picture_editor.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;

import com.eltetia.library_picture_editor.PicEglRenderer;

import app.beauty.SurfaceChangedTask;

public class PicTextureView extends TextureView {
    public final PicEglRenderer eglRenderer = new PicEglRenderer();

    public PicTextureView(Context context) {
        this(context, null);
    }

    public PicEglRenderer getEglRendererPic() {
        return eglRenderer;
    }

    public PicTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public final void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                // Starts the renderer on a new Surface wrapping the texture, then queues the size
                // task and a draw, in that order.
                eglRenderer.start(context, new Surface(surface));
                eglRenderer.post(new SurfaceChangedTask(eglRenderer, width, height));
                eglRenderer.requestRender();
            }

            @Override
            public final void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
                eglRenderer.post(new SurfaceChangedTask(eglRenderer, width, height));
                eglRenderer.requestRender();
            }

            @Override
            public final boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                eglRenderer.destroy();
                // Returning true lets TextureView release the SurfaceTexture now that the renderer
                // is gone.
                return true;
            }

            @Override
            public final void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {

            }
        });
    }

}
