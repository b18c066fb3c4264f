// Stand-in for com.cy.translucentparent.NavigationBarView of the maker's translucent-bar library.
package com.cy.translucentparent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;

/** A bar as tall as the system navigation bar, drawn under it in its background colour. */
public class NavigationBarView extends View {

    public NavigationBarView(Context context) {
        this(context, null);
    }

    public NavigationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        WindowInsets insets = getRootWindowInsets();
        int height = insets != null ? insets.getInsets(WindowInsets.Type.navigationBars()).bottom
                : StatusBarView.systemDimension(getContext(), "navigation_bar_height");
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }
}
