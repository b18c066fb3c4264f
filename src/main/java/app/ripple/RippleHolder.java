/*
 * Wraps a view for ripple handling. The constructor stores the view and reads a color and a flag,
 * with the flag defaulting to true. It leaves the TypedArray open, so the caller must recycle it
 * after construction.
 */
package app.ripple;

import android.content.res.TypedArray;
import android.view.View;

import app.util2.SelectorAttrs;

public final class RippleHolder {
    public final View view;

    public RippleHolder(final View view, final TypedArray typeArray) {
        this.view = view;
        //ripple attributes are read but not used further
        //color
        final int colorRipple = typeArray.getColor(SelectorAttrs.AttrsRipple_cy_colorRipple, 570425344);
        final boolean haveRipple = typeArray.getBoolean(SelectorAttrs.AttrsRipple_cy_haveRipple, true);
    }

}
