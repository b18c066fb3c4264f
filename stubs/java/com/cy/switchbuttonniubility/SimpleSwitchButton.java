// Stand-in for the maker's switchbuttonniubility SimpleSwitchButton: a two-state switch, written from its callers.
package com.cy.switchbuttonniubility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A track with a round thumb; a click toggles it, and every change of state is told to the listener. */
public class SimpleSwitchButton extends View {

    /** Told of every change: fromUser is true for a click, false for setChecked from code. */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SimpleSwitchButton button, boolean checked, boolean fromUser);
    }

    private static final int COLOR_ON = 0xFF17CCCB;
    private static final int COLOR_OFF = 0xFF959595;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SimpleSwitchButton(Context context) {
        this(context, null);
    }

    public SimpleSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> setChecked(!checked, true));
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    private void setChecked(boolean checked, boolean fromUser) {
        if (this.checked == checked) return;
        this.checked = checked;
        invalidate();
        if (listener != null) listener.onCheckedChanged(this, checked, fromUser);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (40 * density), widthMeasureSpec),
                resolveSize((int) (22 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2;
        paint.setColor(checked ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(0, 0, w, h, r, r, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(checked ? w - r : r, r, r * 0.8f, paint);
    }
}
