/*
 * Re-exports three styleable groups from the generated R. Each int array lists the attribute ids
 * of one declare-styleable. Each int beside it is the index of one attribute within that array,
 * for use with obtainStyledAttributes and the TypedArray getters.
 */
package app.util2;

import com.eltetia.magiccamera.R;

/** Attributes of the round, ripple and fixed-ratio helpers (values/album_attrs.xml). */
public final class SelectorAttrs {
    /**
     * An index is only meaningful with its own array. For example, AttrsRound_cy_stroke_width must
     * be read from a TypedArray obtained with AttrsRound, not AttrsRipple.
     */
    public static final int[] AttrsRound = R.styleable.AttrsRound;
    public static final int AttrsRound_cy_clip_background = R.styleable.AttrsRound_cy_clip_background;
    public static final int AttrsRound_cy_radiusBottomLeft = R.styleable.AttrsRound_cy_radiusBottomLeft;
    public static final int AttrsRound_cy_radiusBottomRight = R.styleable.AttrsRound_cy_radiusBottomRight;
    public static final int AttrsRound_cy_radiusCorner = R.styleable.AttrsRound_cy_radiusCorner;
    public static final int AttrsRound_cy_radiusTopLeft = R.styleable.AttrsRound_cy_radiusTopLeft;
    public static final int AttrsRound_cy_radiusTopRight = R.styleable.AttrsRound_cy_radiusTopRight;
    public static final int AttrsRound_cy_round_as_circle = R.styleable.AttrsRound_cy_round_as_circle;
    public static final int AttrsRound_cy_stroke_color = R.styleable.AttrsRound_cy_stroke_color;
    public static final int AttrsRound_cy_stroke_width = R.styleable.AttrsRound_cy_stroke_width;
    public static final int[] AttrsRipple = R.styleable.AttrsRipple;
    public static final int AttrsRipple_cy_colorRipple = R.styleable.AttrsRipple_cy_colorRipple;
    public static final int AttrsRipple_cy_haveRipple = R.styleable.AttrsRipple_cy_haveRipple;
    /**
     * AttrsRectangle holds two attributes, so its indexes are only read from a TypedArray obtained
     * with this array.
     */
    public static final int[] AttrsRectangle = R.styleable.AttrsRectangle;
    public static final int AttrsRectangle_cy_baseOnWidthOrHeight = R.styleable.AttrsRectangle_cy_baseOnWidthOrHeight;
    public static final int AttrsRectangle_cy_heightWidthRatio = R.styleable.AttrsRectangle_cy_heightWidthRatio;
}
