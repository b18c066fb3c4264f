package app.ratio;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.TypedArray;
import android.view.View;
import android.view.View.MeasureSpec;

import org.robolectric.RuntimeEnvironment;

import app.util2.SelectorAttrs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ratio measure: the given side stays, the other one follows the height-to-width ratio. */
@RunWith(RobolectricTestRunner.class)
public class RectangleRatioTest {

    @Test
    public void measuresTheOtherSideFromTheRatio() {
        Application context = RuntimeEnvironment.getApplication();
        TypedArray attrs = context.obtainStyledAttributes(null, SelectorAttrs.AttrsRectangle);
        RectangleRatio ratio = new RectangleRatio(new View(context), attrs);
        ratio.ratio = 2f;
        int[] specs = ratio.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        assertEquals(600, MeasureSpec.getSize(specs[1]));

        // height-based: the view is not measured yet, the width comes from the offered height
        ratio.baseOnWidth = false;
        specs = ratio.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY));
        assertEquals(200, MeasureSpec.getSize(specs[0]));
        assertEquals(MeasureSpec.EXACTLY, MeasureSpec.getMode(specs[0]));
    }
}
