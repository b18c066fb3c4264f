// Stand-in for the maker's androidview FrameLayoutShape: a FrameLayout drawn on a ShapeBackground.
package com.cy.androidview.shapeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FrameLayoutShape extends FrameLayout {
    private final ShapeBackground shapeBackground = ShapeBackground.attach(this);

    public FrameLayoutShape(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeBackground getShapeBackground() {
        return shapeBackground;
    }
}
