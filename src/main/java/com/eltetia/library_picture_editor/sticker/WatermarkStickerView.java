package com.eltetia.library_picture_editor.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import app.sticker.text.StickerTextRenderer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The layer over the picture or the camera preview: the text stickers (see {@link StickerView}) and
 * the watermark text (app name, product, the user's own text and the time), drawn from its bottom
 * left corner, marginX / marginY in from the view's left and bottom edges.
 */
public class WatermarkStickerView extends StickerView {
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public String appNameText = "";
    public String productText = "";
    public String customText = "";
    public boolean showTime;
    public boolean dynamic;
    public float marginX;
    public float marginY;
    public float textSizeSp = 14;
    /** The watermark's scale, 10 (text at textSizeSp, the default) to 100 (ten times as big). */
    public float scale = 10;

    public WatermarkStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        marginX = marginY = 10 * context.getResources().getDisplayMetrics().density;
        updateTextLayout();
    }

    public String getText_appName_default() {
        return String.valueOf(getContext().getApplicationInfo().loadLabel(getContext().getPackageManager()));
    }

    public String getText_product_default() {
        return Build.BRAND + " " + Build.MODEL;
    }

    public float getMargin_x() {
        return marginX;
    }

    public float getMargin_y() {
        return marginY;
    }

    public float getTextSizeSp() {
        return textSizeSp;
    }

    public void setTextSizeSp(float sp) {
        textSizeSp = sp;
        updateTextLayout();
    }

    public void setScale(float scale) {
        this.scale = scale;
        updateTextLayout();
    }

    /** Shows or hides the text stickers (the text tab's switch); the watermark is on while it has lines. */
    public void setOpen(boolean open) {
        showSticker = open;
    }

    public boolean isWatermarkEnabled() {
        return hasWatermarkText();
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    /** Sets the watermark font: the file at fontPath when there is one, else the default, in style (Typeface.BOLD...). */
    public void setFont(int style, String fontPath) {
        Typeface base = !TextUtils.isEmpty(fontPath) && new File(fontPath).isFile() ? Typeface.createFromFile(fontPath) : Typeface.DEFAULT;
        textPaint.setTypeface(Typeface.create(base, style));
    }

    public void updateTextLayout() {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, getResources().getDisplayMetrics()) * scale / 10f);
        postInvalidate();
    }

    /** The watermark's lines, top to bottom, empty ones left out. */
    public List<String> getLines() {
        List<String> lines = new ArrayList<>();
        for (String s : new String[]{appNameText, productText, customText}) {
            if (!TextUtils.isEmpty(s)) lines.add(s);
        }
        if (showTime) lines.add(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date()));
        return lines;
    }

    public boolean hasWatermarkText() {
        return !getLines().isEmpty();
    }

    public boolean hasWatermark() {
        return hasWatermarkText();
    }

    /** Draws the watermark lines on a canvas of width x height. */
    public void drawWatermark(Canvas canvas, int width, int height) {
        if (!hasWatermarkText()) return;
        List<String> lines = getLines();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float y = height - marginY - fm.descent - lineHeight * (lines.size() - 1);
        for (String line : lines) {
            canvas.drawText(line, marginX, y, textPaint);
            y += lineHeight;
        }
    }

    /**
     * A tap on the camera preview selects or deselects the text stickers: it hides their frames and
     * corner handles when any shows them, else shows them again (a capture leaves them hidden).
     */
    public void onPreviewTap() {
        boolean anyShown = false;
        for (StickerTextRenderer sticker : stickers) {
            anyShown |= sticker.outlineVisible;
        }
        for (StickerTextRenderer sticker : stickers) {
            sticker.outlineVisible = !anyShown;
        }
        invalidate();
    }

    /** Synchronized: the camera's sticker thread draws the stickers and text at output size under this lock, then puts them back. */
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawWatermark(canvas, getWidth(), getHeight());
    }
}
