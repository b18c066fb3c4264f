package com.eltetia.library_picture_editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.SparseArray;
import android.view.Surface;

import com.cy.router.utils.BitmapUtils;
import com.cy.router.utils.Callbacks;
import com.eltetia.library_picture_editor.bean.EmoListBean;
import com.eltetia.library_picture_editor.bean.FilterListBean;
import com.eltetia.library_picture_editor.bean.FilterParamsBean;
import com.eltetia.library_picture_editor.bean.PFrameListBean;
import com.eltetia.library_picture_editor.sticker.WatermarkStickerView;
import com.google.gson.Gson;

import java.nio.ByteBuffer;

import app.sticker.text.StickerTextRenderer;

/**
 * The picture renderer's thread: every call to the native picture renderer {@link O_g_l_p_c} runs
 * on one "GL" thread, in the order it was posted. The source picture is kept here as a Bitmap and
 * uploaded to the native side at the size that is asked for; a render hands the native output
 * back as a Bitmap, with the watermark view drawn over it when one is given.
 */
public class PicEglRenderer {
    public long nativePtr;
    public SizeCallback sizeListener;
    public Bitmap source;
    private final HandlerThread thread = new HandlerThread("PicEglRenderer");
    private final Handler handler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PicEglRenderer() {
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /** Creates the native renderer on the GL thread, ahead of the tasks already posted; surface may be null (offscreen). */
    public void start(Context context, final Surface surface) {
        handler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                if (nativePtr != 0) O_g_l_p_c.Holder.instance.onSurfaceDestroyed(nativePtr);
                nativePtr = O_g_l_p_c.Holder.instance.onSurfaceCreated(surface, "{}");
            }
        });
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    /** Frees the native renderer after the tasks already posted, then ends the thread. */
    public void destroy() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (nativePtr != 0) O_g_l_p_c.Holder.instance.onSurfaceDestroyed(nativePtr);
                nativePtr = 0;
                if (source != null) source.recycle();
                source = null;
                thread.quitSafely();
            }
        });
    }

    /** Decodes the picture at path (sampled down like the other picture loads) as the source; runs on the GL thread. */
    public void setImagePath(String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        opts.inSampleSize = BitmapUtils.computeSampleSize(opts);
        opts.inJustDecodeBounds = false;
        Bitmap decoded = BitmapFactory.decodeFile(path, opts);
        if (decoded == null) return;
        setSourceBitmap(this, decoded);
        decoded.recycle();
    }

    /** Sets a copy of bitmap as the source on the GL thread, so the caller may recycle its own. */
    public void setBitmap(final Bitmap bitmap) {
        final Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        post(new Runnable() {
            @Override
            public void run() {
                setSourceBitmap(PicEglRenderer.this, copy);
                copy.recycle();
            }
        });
    }

    /** Keeps a copy of bitmap as the source and reports its size to sizeListener on the main thread. */
    public static void setSourceBitmap(final PicEglRenderer renderer, Bitmap bitmap) {
        if (renderer.source != null) renderer.source.recycle();
        renderer.source = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        final int w = bitmap.getWidth();
        final int h = bitmap.getHeight();
        if (renderer.sizeListener != null) {
            renderer.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (renderer.sizeListener != null) renderer.sizeListener.onSizeChanged(w, h);
                }
            });
        }
    }

    /** Draws one frame to the surface on the GL thread. */
    public void requestRender() {
        post(new Runnable() {
            @Override
            public void run() {
                if (nativePtr == 0) return;
                if (source != null) upload(source, source.getWidth(), source.getHeight()).recycle();
                O_g_l_p_c.Holder.instance.onDrawFrame(nativePtr, null, null, null);
            }
        });
    }

    /**
     * Hands the params (as JSON) and the pictures of the chosen emoji, frame and filter to the native
     * renderer on the GL thread, as the camera's renderer does.
     */
    public void applyParams(final Gson gson, final FilterParamsBean params, final EmoListBean.DataBean emoji, final PFrameListBean.DataBean frame, final FilterListBean.DataBean filter) {
        final String json = gson.toJson(params);
        post(new Runnable() {
            @Override
            public void run() {
                if (nativePtr == 0) return;
                O_g_l_p_c renderer = O_g_l_p_c.Holder.instance;
                renderer.changeParams(nativePtr, json);
                if (emoji != null && usable(emoji.getBitmap())) {
                    Bitmap bitmap = emoji.getBitmap();
                    renderer.setFrame(nativePtr, bitmap.getWidth(), bitmap.getHeight(), pixels(bitmap), emoji.getCoordinates(), emoji.getWeights(), emoji.getShowUp());
                }
                if (frame != null && usable(frame.getBitmap())) {
                    Bitmap bitmap = frame.getBitmap();
                    renderer.setFrame(nativePtr, bitmap.getWidth(), bitmap.getHeight(), pixels(bitmap), frame.getCoordinates(), frame.getWeights(), frame.getShowUp());
                }
                SparseArray<Bitmap> images = filter == null ? null : filter.getSparseArrayBitmap();
                if (images == null || images.size() == 0) return;
                int[] widths = new int[images.size()];
                int[] heights = new int[images.size()];
                byte[][] bytes = new byte[images.size()][];
                for (int i = 0; i < images.size(); i++) {
                    Bitmap bitmap = images.get(i);
                    if (!usable(bitmap)) return;
                    widths[i] = bitmap.getWidth();
                    heights[i] = bitmap.getHeight();
                    bytes[i] = pixels(bitmap);
                }
                renderer.setF(nativePtr, widths, heights, bytes);
            }
        });
    }

    /** Renders the source at width x height on the GL thread and hands the Bitmap to callback on the main thread. */
    public void runWithSize(final int width, final int height, final Callbacks.Callback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = render(PicEglRenderer.this, width, height);
                if (bitmap == null) return;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(bitmap);
                    }
                });
            }
        });
    }

    /**
     * Renders the source at its own size, with the watermark view (its stickers and text) drawn over
     * it scaled to the picture; null before a source is set. Runs on the calling thread.
     */
    public static Bitmap renderBitmap(PicEglRenderer renderer, WatermarkStickerView watermarkView) {
        if (renderer.source == null) return null;
        Bitmap bitmap = render(renderer, renderer.source.getWidth(), renderer.source.getHeight());
        if (watermarkView != null && watermarkView.getWidth() > 0 && watermarkView.getHeight() > 0) {
            Canvas canvas = new Canvas(bitmap);
            float scale = bitmap.getWidth() * 1f / watermarkView.getWidth();
            // Each text sticker is drawn at the picture's scale without its frame and handles, as
            // the camera's photo does; a sticker sets its own matrix, so the canvas stays unscaled.
            if (watermarkView.showSticker) for (StickerTextRenderer s : watermarkView.getListSticker()) {
                float stickerScale = s.scale;
                boolean outline = s.outlineVisible;
                s.setScale(stickerScale * scale);
                s.outlineVisible = false;
                s.drawSticker(canvas, bitmap.getWidth(), bitmap.getHeight(), watermarkView.getStickerAttr());
                s.setScale(stickerScale);
                s.outlineVisible = outline;
            }
            // The next draw on screen puts the stickers' frames back at the view's size.
            watermarkView.postInvalidate();
            canvas.scale(scale, bitmap.getHeight() * 1f / watermarkView.getHeight());
            watermarkView.drawWatermark(canvas, watermarkView.getWidth(), watermarkView.getHeight());
        }
        return bitmap;
    }

    private static Bitmap render(PicEglRenderer renderer, int width, int height) {
        if (renderer.source == null || width <= 0 || height <= 0) return null;
        if (renderer.nativePtr != 0) O_g_l_p_c.Holder.instance.onSurfaceChanged(renderer.nativePtr, width, height);
        Bitmap input = renderer.upload(renderer.source, width, height);
        if (renderer.nativePtr == 0) return input;
        ByteBuffer buffer = ByteBuffer.wrap(pixels(input));
        O_g_l_p_c.Holder.instance.onDrawFrame(renderer.nativePtr, buffer.array(), null, null);
        input.copyPixelsFromBuffer(buffer);
        return input;
    }

    /** Scales the source to the output size and hands its pixels to the native renderer; returns the scaled copy. */
    private Bitmap upload(Bitmap src, int width, int height) {
        Bitmap input = Bitmap.createScaledBitmap(src, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        if (nativePtr != 0) O_g_l_p_c.Holder.instance.setImgData(nativePtr, width, height, pixels(input));
        return input;
    }

    private static boolean usable(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    private static byte[] pixels(Bitmap bitmap) {
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        return buffer.array();
    }

    /** Receives the picture's width and height on the main thread. */
    public interface SizeCallback {
        void onSizeChanged(int width, int height);
    }
}
