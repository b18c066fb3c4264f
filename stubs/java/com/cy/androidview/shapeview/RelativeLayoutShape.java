// Stand-in for the maker's androidview RelativeLayoutShape: a RelativeLayout drawn on a ShapeBackground.
package com.cy.androidview.shapeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RelativeLayoutShape extends RelativeLayout {
    private final ShapeBackground shapeBackground = ShapeBackground.attach(this);

    public RelativeLayoutShape(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeBackground getShapeBackground() {
        return shapeBackground;
    }
}
