/*
 * Shows DialogShuiyin over a WatermarkStickerView laid out at 1000x2000 in a bare
 * ComponentActivity, with FilterEditConfig.TextEditFlags set to a fresh WatermarkTextBean, and
 * moves the dialog's pager to item 1, the style page. A typed hex colour, a tv_italic click and an
 * iv_right click are each checked in that shared bean, and the move also in the view. A server is
 * started before each test and stopped after it.
 */
package com.eltetia.library_picture_editor.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.activity.ComponentActivity;
import androidx.viewpager.widget.ViewPager;

import com.cy.seekbarniubility.SeekBarGradient;
import com.eltetia.library_picture_editor.bean.WatermarkTextBean;
import com.eltetia.library_picture_editor.sticker.WatermarkStickerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.beauty.ViewIds;
import config.FilterEditConfig;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class DialogShuiyinTest {
    /**
     * Started anew for each test, unlike the editor test's class-wide one.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The style page edits the panel's watermark bean and the watermark on screen. */
    @Test
    public void stylePageEditsTheWatermark() {
        // The dialog edits this static bean, so setting a new one first gives the asserts a known
        // starting point.
        FilterEditConfig.TextEditFlags = new WatermarkTextBean();
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        WatermarkStickerView view = new WatermarkStickerView(activity, null);
        // Layout without measure still gives the view its 1000-pixel width, which the margin step
        // below is a share of.
        view.layout(0, 0, 1000, 2000);
        DialogShuiyin dialog = new DialogShuiyin(activity, view);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewPager) dialog.findViewById(ViewIds.ViewPager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        View root = dialog.getWindow().getDecorView();

        // A typed colour goes to the bean and the sliders.
        ((EditText) find(root, ViewIds.EditText)).setText("FF0000");
        // FF0000 gives red 1 and green 0 in the bean, and 100 on the red seek bar.
        WatermarkTextBean bean = FilterEditConfig.TextEditFlags;
        assertEquals(1f, bean.wenbenBean.r_text, 0f);
        assertEquals(0f, bean.wenbenBean.g_text, 0f);
        assertEquals(100, ((SeekBarGradient) find(root, ViewIds.SeekBarGradient_r)).getProgress());

        // Italic adds to the default bold.
        find(root, ViewIds.tv_italic).performClick();
        assertTrue(bean.placeBean.italic);
        assertEquals(Typeface.BOLD_ITALIC, bean.placeBean.typeface_style);

        // Right moves the watermark by 1% of the view's width.
        float before = view.getMargin_x();
        find(root, ViewIds.iv_right).performClick();
        assertEquals(before + 10f, view.marginX, 0.01f);
        assertEquals(view.marginX, bean.placeBean.margin_x, 0f);
    }

    /**
     * Depth-first search by id over the dialog's whole decor view, returning the first match or
     * null; it ignores visibility.
     */
    private static View find(View v, int id) {
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
