/*
 * Pushes the current filter parameters and their bitmaps to the native renderer behind
 * camera.nativeHandle through O_g_l_c_m. The params are always sent first, as JSON. Then
 * FilterParamsBean.isVipLocked checks with indexes 0, 5 and 3 decide which bitmaps follow: the
 * emoji bitmap, the frame bitmap, or the filter's whole set of bitmaps. Each is copied into a byte
 * array and handed over with its size and, for emoji and frame, its coordinates, weights and
 * show-up data. The emoji branch and the filter-list branch exclude each other, because the last
 * branch needs the index-0 check to be false.
 */
package com.cy.module_camera;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.eltetia.library_picture_editor.bean.EmoListBean;
import com.eltetia.library_picture_editor.bean.FilterListBean;
import com.eltetia.library_picture_editor.bean.FilterParamsBean;
import com.eltetia.library_picture_editor.bean.PFrameListBean;

import java.nio.ByteBuffer;

public final class FilterApplyTask implements Runnable {
    public final GLSurfaceViewCamera camera;
    public final Gson gson;
    public final FilterParamsBean params;
    public final EmoListBean.DataBean emoji;
    public final boolean flag;
    public final PFrameListBean.DataBean frame;
    public final FilterListBean.DataBean filter;

    public FilterApplyTask(GLSurfaceViewCamera camera, Gson gson, FilterParamsBean params, EmoListBean.DataBean emoji, boolean flag, PFrameListBean.DataBean frame, FilterListBean.DataBean filter) {
        this.camera = camera;
        this.gson = gson;
        this.params = params;
        this.emoji = emoji;
        this.flag = flag;
        this.frame = frame;
        this.filter = filter;
    }

    @Override
    public void run() {
        O_g_l_c_m.SingletonHolder.INSTANCE.changeParams(camera.nativeHandle, gson.toJson(params));
        // Kept in b because it gates the emoji branch and, negated, the filter-list branch.
        boolean b = FilterParamsBean.isVipLocked(gson, params, 0);
        if (b && emoji != null) {
            Bitmap bitmap = emoji.getBitmap();
            // A null or recycled bitmap skips this branch only; the frame and filter steps still
            // run.
            if (bitmap != null && !bitmap.isRecycled()) {
                // getByteCount covers every row of pixels, e.g. 400 bytes for a 10 by 10 ARGB_8888
                // bitmap; copyPixelsToBuffer fills it in the bitmap's own pixel format.
                ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
                bitmap.copyPixelsToBuffer(buffer);
                int[] widthHeight = new int[]{bitmap.getWidth(), bitmap.getHeight()};
                O_g_l_c_m.SingletonHolder.INSTANCE.setImgE(camera.nativeHandle, widthHeight[0], widthHeight[1],
                        buffer.array(), emoji.getCoordinates(), emoji.getWeights(), emoji.getShowUp(), flag);
                // clear only resets the buffer's position and limit; its backing array is left as
                // it is.
                buffer.clear();
            }
        }
        if (FilterParamsBean.isVipLocked(gson, params, 5) && frame != null) {
            Bitmap bitmap = frame.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
                bitmap.copyPixelsToBuffer(buffer);
                int[] widthHeight = new int[]{bitmap.getWidth(), bitmap.getHeight()};
                O_g_l_c_m.SingletonHolder.INSTANCE.setFrame(camera.nativeHandle, widthHeight[0], widthHeight[1],
                        buffer.array(), frame.getCoordinates(), frame.getWeights(), frame.getShowUp(), flag);
                buffer.clear();
            }
        }
        if (FilterParamsBean.isVipLocked(gson, params, 3) && !b && filter != null) {
            SparseArray<Bitmap> sparseArrayBitmap = filter.getSparseArrayBitmap();
            // An absent or empty set sends nothing. This is the last step, so returning ends the
            // task.
            if (sparseArrayBitmap == null || sparseArrayBitmap.size() <= 0) {
                return;
            }
            int[] widths = new int[sparseArrayBitmap.size()];
            int[] heights = new int[sparseArrayBitmap.size()];
            byte[][] ListByte = new byte[sparseArrayBitmap.size()][];
            // get(i) looks up by key, so the keys are read as 0 to size-1. A missing or recycled
            // entry ends the task before setF, so a partial set is never sent.
            for (int i = 0; i < sparseArrayBitmap.size(); i++) {
                Bitmap bitmap = sparseArrayBitmap.get(i);
                if (bitmap == null) {
                    return;
                }
                if (bitmap.isRecycled()) {
                    return;
                }
                ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
                bitmap.copyPixelsToBuffer(buffer);
                ListByte[i] = buffer.array();
                buffer.clear();
                widths[i] = bitmap.getWidth();
                heights[i] = bitmap.getHeight();
            }
            // The three arrays are parallel, with one entry per bitmap in index order.
            O_g_l_c_m.SingletonHolder.INSTANCE.setF(camera.nativeHandle, widths, heights, ListByte);
        }

    }
}
