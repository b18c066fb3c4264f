/*
 * Background task that turns the current rendered frame into a bitmap. It reads the frame from the
 * native side into a buffer of 4 bytes per pixel and builds an ARGB_8888 bitmap oriented for the
 * device rotation. When there is a watermark or visible stickers, it draws them onto the bitmap.
 * onPostExecute hands the result, or null for an empty size, to SnapshotCallback.
 */
package com.cy.module_camera;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.sticker.text.StickerTextRenderer;

import com.cy.router.utils.OrientationUtils;
import com.cy.router.utils.ThreadUtils;
import com.eltetia.library_picture_editor.sticker.WatermarkStickerView;

import java.nio.ByteBuffer;

public final class SnapshotTask extends ThreadUtils.Task {
    public final GLSurfaceViewCamera camera;
    public final WatermarkStickerView stickerView;
    public final boolean firstStickerOnly;
    public final SnapshotCallback callback;

    public SnapshotTask(GLSurfaceViewCamera camera, WatermarkStickerView stickerView, boolean firstStickerOnly, SnapshotCallback callback) {
        this.camera = camera;
        this.stickerView = stickerView;
        this.firstStickerOnly = firstStickerOnly;
        this.callback = callback;
    }

    @Override
    public Object doInBackground() {
        int[] whOut = camera.getWHOut();
        int w = whOut[0];
        int h = whOut[1];

        int pixelCount = w * h;
        // A zero or negative pixel count returns null, which onPostExecute passes straight to the
        // callback.
        if (pixelCount <= 0) return null;
        // 4 bytes per pixel matches ARGB_8888, e.g. 720 by 1280 needs 3,686,400 bytes.
        ByteBuffer byteBuffer = ByteBuffer.allocate(pixelCount * 4);
        // Without a native handle the freshly allocated buffer stays zero-filled, so the bitmap
        // comes out fully transparent.
        if (camera.nativeHandle != 0) {
            O_g_l_c_m.SingletonHolder.INSTANCE.read_c(camera.nativeHandle, byteBuffer.array());
        }
        Bitmap bitmap;
        int bitmapW = w;
        int bitmapH = h;
        int rotation = OrientationUtils.rotation;
        // At 90 or 270 degrees the bitmap's sides swap. The pixel count is unchanged, so the
        // buffer still fits, and bitmapW and bitmapH carry the swapped size to the sticker
        // drawing.
        if (rotation == 90 || rotation == 270) {
            bitmap = Bitmap.createBitmap(h, w, Bitmap.Config.ARGB_8888);
            bitmapW = h;
            bitmapH = w;
        } else {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        bitmap.copyPixelsFromBuffer(byteBuffer);
        byteBuffer.clear();
        // draw sticker

        if (stickerView.hasWatermark() || (stickerView.showSticker && !stickerView.getListSticker().isEmpty())) {
            Canvas canvas = new Canvas(bitmap);
            // Scale from view pixels to output pixels uses the unswapped width, e.g. w 1080 over a
            // view width of 360 gives 3.
            float scale = w * 1.0f / stickerView.getWidth();
            for (StickerTextRenderer sticker : stickerView.getListSticker()) {
                GLSurfaceViewCamera.drawSticker(camera, stickerView, canvas, bitmapW, bitmapH, OrientationUtils.rotation, scale, sticker);
                if (firstStickerOnly) {
                    break;
                }
            }
            // The watermark is drawn after the stickers, so it ends up on top of them, and it gets
            // the unswapped size array.
            GLSurfaceViewCamera.drawWatermarkText(camera, stickerView, canvas, scale, whOut);
        }
        return bitmap;
    }

    @Override
    public void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap) result;
        callback.onSnapshot(bitmap);
    }
}
