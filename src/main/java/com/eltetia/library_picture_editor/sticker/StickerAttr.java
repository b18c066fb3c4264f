package com.eltetia.library_picture_editor.sticker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import app.beauty.StyleableIds;

/**
 * How a selected text sticker's frame is drawn: the corner handles (radius and paint) and the four
 * corner icons (close, copy, rotate Z, rotate XY), each a plain solid dot in its own colour.
 */
public final class StickerAttr {
    public final float handleRadius;
    public final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Bitmap topLeftIcon;
    public final Bitmap topRightIcon;
    public final Bitmap bottomRightIcon;
    public final Bitmap bottomLeftIcon;

    public StickerAttr(Context context, AttributeSet attrs) {
        handleRadius = 12 * context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.StickerView);
        handlePaint.setColor(a.getColor(StyleableIds.StickerView_cy_color_bg_menu, Color.WHITE));
        a.recycle();
        topLeftIcon = dot(Color.RED);
        topRightIcon = dot(Color.BLUE);
        bottomRightIcon = dot(Color.rgb(0, 150, 0));
        bottomLeftIcon = dot(Color.rgb(230, 140, 0));
    }

    private static Bitmap dot(int color) {
        Bitmap bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        new Canvas(bitmap).drawCircle(12, 12, 12, paint);
        return bitmap;
    }
}
