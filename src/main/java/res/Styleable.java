/*
 * Copies the R.styleable arrays and attribute indexes of five selector attribute sets: CheckBox,
 * FrameLayout, ImageView, RadioButton and TextView. Code uses them to read custom attributes from
 * layout XML.
 */
package res;

import com.eltetia.magiccamera.R;

/** Attributes of the selector views (values/album_attrs.xml). */
public final class Styleable {
    /**
     * Pass this array to obtainStyledAttributes. Each CheckBoxSelector_ constant below is a
     * position in the returned TypedArray and is valid only with this array.
     */
    public static final int[] CheckBoxSelector = R.styleable.CheckBoxSelector;
    public static final int CheckBoxSelector_cy_backgroundChecked = R.styleable.CheckBoxSelector_cy_backgroundChecked;
    public static final int CheckBoxSelector_cy_backgroundUnChecked = R.styleable.CheckBoxSelector_cy_backgroundUnChecked;
    public static final int CheckBoxSelector_cy_buttonChecked = R.styleable.CheckBoxSelector_cy_buttonChecked;
    public static final int CheckBoxSelector_cy_buttonUnChecked = R.styleable.CheckBoxSelector_cy_buttonUnChecked;
    public static final int CheckBoxSelector_cy_textColorChecked = R.styleable.CheckBoxSelector_cy_textColorChecked;
    public static final int CheckBoxSelector_cy_textColorUnChecked = R.styleable.CheckBoxSelector_cy_textColorUnChecked;
    /**
     * FrameLayoutSelector uses the same bg and checked attribute names as ImageViewSelector and
     * TextViewSelector, but each set has its own index constants. Read with the constant whose
     * prefix matches the array that was passed.
     */
    public static final int[] FrameLayoutSelector = R.styleable.FrameLayoutSelector;
    public static final int FrameLayoutSelector_cy_bgChecked = R.styleable.FrameLayoutSelector_cy_bgChecked;
    public static final int FrameLayoutSelector_cy_bgUnChecked = R.styleable.FrameLayoutSelector_cy_bgUnChecked;
    public static final int FrameLayoutSelector_cy_checked = R.styleable.FrameLayoutSelector_cy_checked;
    /**
     * ImageViewSelector adds srcChecked and srcUnChecked to the bg and checked attributes, which
     * gives five indexes.
     */
    public static final int[] ImageViewSelector = R.styleable.ImageViewSelector;
    public static final int ImageViewSelector_cy_bgChecked = R.styleable.ImageViewSelector_cy_bgChecked;
    public static final int ImageViewSelector_cy_bgUnChecked = R.styleable.ImageViewSelector_cy_bgUnChecked;
    public static final int ImageViewSelector_cy_checked = R.styleable.ImageViewSelector_cy_checked;
    public static final int ImageViewSelector_cy_srcChecked = R.styleable.ImageViewSelector_cy_srcChecked;
    public static final int ImageViewSelector_cy_srcUnChecked = R.styleable.ImageViewSelector_cy_srcUnChecked;
    /**
     * RadioButtonSelector has the same six attribute names as CheckBoxSelector, yet its indexes
     * must still come from this array's constants.
     */
    public static final int[] RadioButtonSelector = R.styleable.RadioButtonSelector;
    public static final int RadioButtonSelector_cy_backgroundChecked = R.styleable.RadioButtonSelector_cy_backgroundChecked;
    public static final int RadioButtonSelector_cy_backgroundUnChecked = R.styleable.RadioButtonSelector_cy_backgroundUnChecked;
    public static final int RadioButtonSelector_cy_buttonChecked = R.styleable.RadioButtonSelector_cy_buttonChecked;
    public static final int RadioButtonSelector_cy_buttonUnChecked = R.styleable.RadioButtonSelector_cy_buttonUnChecked;
    public static final int RadioButtonSelector_cy_textColorChecked = R.styleable.RadioButtonSelector_cy_textColorChecked;
    public static final int RadioButtonSelector_cy_textColorUnChecked = R.styleable.RadioButtonSelector_cy_textColorUnChecked;
    /**
     * TextViewSelector combines the bg and checked trio with the two text colour attributes.
     */
    public static final int[] TextViewSelector = R.styleable.TextViewSelector;
    public static final int TextViewSelector_cy_bgChecked = R.styleable.TextViewSelector_cy_bgChecked;
    public static final int TextViewSelector_cy_bgUnChecked = R.styleable.TextViewSelector_cy_bgUnChecked;
    public static final int TextViewSelector_cy_checked = R.styleable.TextViewSelector_cy_checked;
    public static final int TextViewSelector_cy_textColorChecked = R.styleable.TextViewSelector_cy_textColorChecked;
    public static final int TextViewSelector_cy_textColorUnChecked = R.styleable.TextViewSelector_cy_textColorUnChecked;
}
