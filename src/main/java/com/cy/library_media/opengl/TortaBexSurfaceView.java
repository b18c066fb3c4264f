/*
 * A GLSurfaceView that asks for an OpenGL ES 3 context and renders through a VideoRenderer. The
 * renderer is kept in a field so callers can reach it later. detachGLView lets callers run the
 * GLSurfaceView detach teardown on demand, without waiting for the view to leave its window.
 */
package com.cy.library_media.opengl;

import app.tortabex.VideoRenderer;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class TortaBexSurfaceView extends GLSurfaceView {

    public VideoRenderer renderer;

    public TortaBexSurfaceView(Context context) {
        this(context, null);
    }

    public TortaBexSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This has to happen before setRenderer. GLSurfaceView rejects a client version change
        // once a renderer is set.
        setEGLContextClientVersion(3);

    }

    public void setRendererEngine(VideoRenderer videoRenderer) {
        this.renderer = videoRenderer;
        // GLSurfaceView accepts setRenderer only once per view. A second call to this method
        // throws, even though the field would be updated first.
        setRenderer(videoRenderer);
    }

    public VideoRenderer getRenderer(){
        return renderer;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public final void detachGLView() {
        // Calls the superclass detach handling directly, so the GL teardown runs while the view
        // may still be attached.
        super.onDetachedFromWindow();
    }
}
