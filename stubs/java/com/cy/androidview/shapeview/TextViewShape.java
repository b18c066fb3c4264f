// Stand-in for the maker's androidview TextViewShape: a text view drawn on a ShapeBackground.
package com.cy.androidview.shapeview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewShape extends AppCompatTextView {
    private final ShapeBackground shapeBackground = ShapeBackground.attach(this);

    public TextViewShape(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeBackground getShapeBackground() {
        return shapeBackground;
    }
}
