// Stand-in for the maker's androidview LinearLayoutShape: a LinearLayout drawn on a ShapeBackground.
package com.cy.androidview.shapeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LinearLayoutShape extends LinearLayout {
    private final ShapeBackground shapeBackground = ShapeBackground.attach(this);

    public LinearLayoutShape(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeBackground getShapeBackground() {
        return shapeBackground;
    }
}
