// Stand-in for com.cy.translucentparent.StatusBarView of the maker's translucent-bar library.
package com.cy.translucentparent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;

/** A bar as tall as the system status bar, drawn under it in its background colour. */
public class StatusBarView extends View {

    public StatusBarView(Context context) {
        this(context, null);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        WindowInsets insets = getRootWindowInsets();
        int height = insets != null ? insets.getInsets(WindowInsets.Type.statusBars()).top
                : systemDimension(getContext(), "status_bar_height");
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    static int systemDimension(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }
}
