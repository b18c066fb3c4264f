/*
 * Keeps an ordered list of text-sticker renderers, draws them in list order so later entries sit
 * on top, and routes touches to them. A press is tested from the top sticker down. Its top-left
 * area removes the sticker, its top-right area appends a shifted copy, and its body starts a drag
 * that moves the centre by finger deltas taken as fractions of the view size. A release near the
 * press point counts as a tap and asks the callback to edit. With showSticker false, both drawing
 * and touch handling stop.
 */
package com.eltetia.library_picture_editor.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.sticker.text.StickerTextRenderer;

/**
 * A view that draws a list of text stickers over the picture. A sticker is dragged with one finger;
 * its top-left icon removes it, its top-right icon copies it, and a tap on it asks to edit it.
 */
public class StickerView extends View {
    public final List<StickerTextRenderer> stickers = new ArrayList<>();
    public boolean showSticker = true;
    public final StickerAttr stickerAttr;
    public OnStickerActionListener callback;
    /**
     * Index of the sticker being dragged, or -1; it decides whether the rest of the gesture is
     * consumed.
     */
    private int touched = -1;
    /**
     * down* holds the press point for tap detection; last* holds the previous point for move
     * deltas.
     */
    private float downX, downY, lastX, lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stickerAttr = new StickerAttr(context, attrs);
    }

    public List<StickerTextRenderer> getListSticker() {
        return stickers;
    }

    public StickerAttr getStickerAttr() {
        return stickerAttr;
    }

    public void setCallback(OnStickerActionListener callback) {
        this.callback = callback;
    }

    public void removeSticker(int index) {
        if (index < 0 || index >= stickers.size()) return;
        stickers.remove(index);
        invalidate();
    }

    /**
     * Swaps the two entries rather than shifting the others, which changes which one is drawn
     * above.
     */
    public void moveSticker(int from, int to) {
        if (from < 0 || to < 0 || from >= stickers.size() || to >= stickers.size()) return;
        Collections.swap(stickers, from, to);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showSticker) return;
        for (StickerTextRenderer sticker : stickers) {
            sticker.drawSticker(canvas, getWidth(), getHeight(), stickerAttr);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An unlaid-out view has zero size, and the move step divides by width and height.
        if (!showSticker || getWidth() == 0 || getHeight() == 0) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touched = -1;
                // Searched top-down, so where stickers overlap, the one drawn last gets the touch.
                for (int i = stickers.size() - 1; i >= 0; i--) {
                    StickerTextRenderer s = stickers.get(i);
                    if (s.hitTopLeft.contains(x, y)) {
                        removeSticker(i);
                        // Called after removal, so the index is the removed sticker's former
                        // position.
                        if (callback != null) callback.onRemove(i);
                        return true;
                    }
                    if (s.hitTopRight.contains(x, y)) {
                        StickerTextRenderer copy = new StickerTextRenderer(getContext(), s.text);
                        copy.setFont(s.fontStyle, s.fontPath);
                        copy.textPaint.setColor(s.textPaint.getColor());
                        copy.setScale(s.scale);
                        // Shifted by 5% of the view and capped at the edge: a centre of 0.98
                        // becomes 1.0.
                        copy.setCenterX(Math.min(1f, s.centerX + 0.05f));
                        copy.setCenterY(Math.min(1f, s.centerY + 0.05f));
                        // Appended, so the copy is drawn on top; the callback receives the source
                        // index, not the copy's.
                        stickers.add(copy);
                        invalidate();
                        if (callback != null) callback.onCopy(i);
                        return true;
                    }
                    if (s.boundsRect.contains(x, y)) {
                        touched = i;
                        break;
                    }
                }
                downX = lastX = x;
                downY = lastY = y;
                // False when no sticker body was hit, so the rest of the gesture is not delivered
                // here.
                return touched >= 0;
            case MotionEvent.ACTION_MOVE:
                if (touched < 0) return false;
                StickerTextRenderer s = stickers.get(touched);
                // A 54 px drag on a 1080 px wide view moves the centre by 0.05.
                s.setCenterX(s.centerX + (x - lastX) / getWidth());
                s.setCenterY(s.centerY + (y - lastY) / getHeight());
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // Counts as a tap only if the finger ended under 10 px from the press point on
                // both axes.
                if (touched >= 0 && Math.abs(x - downX) < 10 && Math.abs(y - downY) < 10 && callback != null) {
                    callback.onEdit(touched);
                }
                touched = -1;
                return true;
            default:
                return touched >= 0;
        }
    }

    /** Told when the user removes, copies or taps a sticker (its index in the list). */
    public interface OnStickerActionListener {
        void onRemove(int position);

        void onCopy(int position);

        void onEdit(int position);
    }
}
