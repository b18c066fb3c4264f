/*
 * Turns a crop rectangle chosen in on-screen frame coordinates into pixel coordinates of a bitmap
 * and cuts out that region as a mutable bitmap.
 */
package app.crop;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;

public final class CropTransform {

    public final Rect frameRect;
    public final Rect cropRect;

    public CropTransform(Rect frameRect, Rect cropRect) {
        this.frameRect = frameRect;
        this.cropRect = cropRect;
    }

    /**
     * Shifts child by parent's top-left corner and rounds each edge; for example, parent at
     * (10,20) and child (30,50,130,150) give (20,30,120,130).
     */
    public static Rect mapRect(RectF parent, RectF child) {
        float dx = parent.left;
        float dy = parent.top;
        return new Rect(
                Math.round(child.left - dx),
                Math.round(child.top - dy),
                Math.round(child.right - dx),
                Math.round(child.bottom - dy));
    }

    public final Bitmap crop(Bitmap bitmap) {
        // Each edge scales by the bitmap-to-frame ratio; for example, a 2000x1000 bitmap, a
        // 500x250 frame and a crop at (100,50) sized 200x100 give left 400, top 200, width 800,
        // height 400.
        int left = Math.round(bitmap.getWidth() * cropRect.left / (float)frameRect.width());
        int top = Math.round(bitmap.getHeight() * cropRect.top / (float)frameRect.height());
        int width = Math.round(bitmap.getWidth() * cropRect.width() / (float)frameRect.width());
        int height = Math.round(bitmap.getHeight() * cropRect.height() / (float)frameRect.height());

        // Return a mutable copy of the cropped region
        Bitmap bmp = Bitmap.createBitmap(bitmap, left, top, width, height);
        // createBitmap on a sub-region yields an immutable bitmap, so a mutable copy is returned.
        return bmp.copy(bmp.getConfig(), true);
    }
}
