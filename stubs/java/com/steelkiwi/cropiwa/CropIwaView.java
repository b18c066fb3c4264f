// Stand-in for CropIwa's CropIwaView (com.steelkiwi:cropiwa, not served): shows a picture with a movable crop rectangle and saves what lies inside it.
package com.steelkiwi.cropiwa;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.InputStream;
import java.io.OutputStream;

public class CropIwaView extends View {

    /** Told the output uri once a crop is written. */
    public interface CropSaveCompleteListener {
        void onCroppedRegionSaved(Uri bitmapUri);
    }

    /** Told why loading or cropping failed. */
    public interface ErrorListener {
        void onError(Throwable e);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF imageRect = new RectF();
    private final RectF cropRect = new RectF();
    private Bitmap bitmap;
    private Uri imageUri;
    private boolean circle;
    private float lastX, lastY;
    private CropSaveCompleteListener saveListener;
    private ErrorListener errorListener;

    public CropIwaView(Context context) {
        super(context);
    }

    public CropIwaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCropSaveCompleteListener(CropSaveCompleteListener listener) {
        saveListener = listener;
    }

    public void setErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    public void setImageUri(Uri uri) {
        imageUri = uri;
        // Decodes on the calling thread, whereas CropIwa loads the picture in the background.
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) throw new IllegalArgumentException("Cannot decode " + uri);
        } catch (Exception e) {
            bitmap = null;
            if (errorListener != null) errorListener.onError(e);
        }
        cropRect.setEmpty();
        layoutImage();
        invalidate();
    }

    /** Rectangle (false) or circle (true) mask. */
    public void setCircle(boolean circle) {
        this.circle = circle;
        invalidate();
    }

    /** The crop rectangle in view coordinates. */
    public RectF getCropRect() {
        return new RectF(cropRect);
    }

    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        cropRect.setEmpty();
        layoutImage();
    }

    private void layoutImage() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return;
        float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        if (cropRect.isEmpty()) {
            cropRect.set(imageRect);
            cropRect.inset(w / 10, h / 10);
        }
    }

    @Override protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        canvas.drawBitmap(bitmap, null, imageRect, null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.WHITE);
        if (circle) canvas.drawOval(cropRect, paint);
        else canvas.drawRect(cropRect, paint);
    }

    /** One finger moves the rectangle; near a corner it resizes it. */
    @Override public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = x - lastX, dy = y - lastY;
            float slop = 48 * getResources().getDisplayMetrics().density;
            // Only the bottom-right corner resizes and the picture cannot be zoomed or moved,
            // whereas in CropIwa the picture pinches and pans and each corner of the crop area can
            // be dragged.
            if (Math.abs(lastX - cropRect.right) < slop && Math.abs(lastY - cropRect.bottom) < slop) {
                cropRect.right = Math.max(cropRect.left + slop, Math.min(imageRect.right, cropRect.right + dx));
                cropRect.bottom = Math.max(cropRect.top + slop, Math.min(imageRect.bottom, cropRect.bottom + dy));
            } else {
                dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, dx));
                dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, dy));
                cropRect.offset(dx, dy);
            }
            invalidate();
        }
        lastX = x;
        lastY = y;
        return true;
    }

    /** The part of the picture inside the crop rectangle, in the picture's own pixels. */
    public Bitmap crop() {
        if (bitmap == null || imageRect.isEmpty()) return null;
        float sx = bitmap.getWidth() / imageRect.width(), sy = bitmap.getHeight() / imageRect.height();
        Rect r = new Rect(Math.round((cropRect.left - imageRect.left) * sx), Math.round((cropRect.top - imageRect.top) * sy),
                Math.round((cropRect.right - imageRect.left) * sx), Math.round((cropRect.bottom - imageRect.top) * sy));
        r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Bitmap out = Bitmap.createBitmap(Math.max(1, r.width()), Math.max(1, r.height()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF dst = new RectF(0, 0, out.getWidth(), out.getHeight());
        if (circle) {
            canvas.drawOval(dst, p);
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        canvas.drawBitmap(bitmap, r, dst, p);
        return out;
    }

    /** Writes crop() to the uri and tells the save or the error listener. */
    public void crop(Uri output, Bitmap.CompressFormat format, int quality) {
        // Writes on the calling thread, whereas CropIwa's crop takes a CropIwaSaveConfig and saves
        // in the background before telling the listeners.
        try (OutputStream os = getContext().getContentResolver().openOutputStream(output)) {
            Bitmap out = crop();
            if (out == null) throw new IllegalStateException("No image loaded: " + imageUri);
            out.compress(format, quality, os);
            out.recycle();
        } catch (Exception e) {
            if (errorListener != null) errorListener.onError(e);
            return;
        }
        if (saveListener != null) saveListener.onCroppedRegionSaved(output);
    }
}
