/*
 * Drives the text-sticker dialog under Robolectric while an AppServer runs, started fresh before
 * each test and stopped after it. Each test builds the dialog through a helper that records every
 * renderer passed to onStickerChanged in a shared list. The test then checks the newest entry or
 * the whole list. The shared style lives in static FilterEditConfig.ToggleFlags.wenbenBean fields,
 * so a test sets the channels it relies on before it builds the dialog.
 */
package com.eltetia.library_picture_editor.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.activity.ComponentActivity;
import androidx.viewpager.widget.ViewPager;

import com.cy.rvadapterniubility.recyclerview.VerticalRecyclerView;
import com.cy.seekbarniubility.SeekBarGradient;
import com.eltetia.library_picture_editor.R;
import com.eltetia.library_picture_editor.bean.TextTemplateListBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import api.ApiRequestsTest;
import app.sticker.text.StickerTextRenderer;
import config.FilterEditConfig;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class DialogTextTest {
    private AppServer server;
    /**
     * Holds renderers in call order. It is an instance field, so each test starts with it empty,
     * and the blank-text test also clears it to count only the calls that follow.
     */
    private final List<StickerTextRenderer> changes = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = AppServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds a fully set-up ComponentActivity on every call and a DialogText on it. Only
     * onStickerChanged is recorded; style changes are ignored.
     */
    private DialogText dialog() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        return new DialogText(activity, new DialogText.OnStickerChangeListener() {
            @Override
            public void onStickerChanged(int position, StickerTextRenderer renderer) {
                // A null renderer is recorded as well, which is how the blank-text test sees that
                // the sticker was dropped.
                changes.add(renderer);
            }

            @Override
            public void onStickerStyleChanged(int position, StickerTextRenderer renderer, int align) {
            }
        });
    }

    /**
     * Typed text becomes a sticker in the shared style; all template pages are fetched, and once
     * the dialog shows, typing lists the templates that contain the text.
     */
    @Test
    public void typedTextBecomesAStyledStickerAndTemplatesLoad() throws Exception {
        // The channels are fractions: red 1, green 0, blue 0 and alpha 1, which the test expects
        // to show up as Color.RED on the renderer's paint.
        FilterEditConfig.ToggleFlags.wenbenBean.r_text = 1f;
        FilterEditConfig.ToggleFlags.wenbenBean.g_text = 0f;
        FilterEditConfig.ToggleFlags.wenbenBean.b_text = 0f;
        FilterEditConfig.ToggleFlags.wenbenBean.a_text = 1f;
        DialogText dialog = dialog();
        dialog.editText.setText("Hello");
        // Reads the newest entry, so any callbacks made while the dialog was being built don't
        // affect the check.
        StickerTextRenderer renderer = changes.get(changes.size() - 1);
        assertNotNull(renderer);
        assertEquals("Hello", renderer.text);
        assertEquals(Color.RED, renderer.textPaint.getColor());
        // Polls until at least 28 templates are collected, the count the test expects once all
        // pages are fetched, before the dialog is shown.
        ApiRequestsTest.waitFor(() -> dialog.templates.size() >= 28);
        dialog.show();
        // Typing after show is what filters the templates; every listed template's text must
        // contain the typed string.
        dialog.editText.setText("day 3");
        VerticalRecyclerView found = dialog.findViewById(R.id.VerticalRecyclerView);
        // Polled rather than checked at once, because the list is allowed to turn visible after
        // setText returns.
        ApiRequestsTest.waitFor(() -> found.getVisibility() == View.VISIBLE);
        TextTemplateAdapter adapter = (TextTemplateAdapter) found.getAdapter();
        assertTrue(adapter.getItemCount() > 0);
        for (TextTemplateListBean.DataBean template : adapter.list) {
            assertTrue(template.getText().contains("day 3"));
        }
        dialog.dismiss();
    }

    /** Closing with blank text reports no sticker, so the caller drops it. */
    @Test
    public void closingWithBlankTextDropsTheSticker() {
        DialogText dialog = dialog();
        // Opens the editor on an existing sticker with text x, so there is a renderer for the
        // dismissal to drop.
        dialog.showEditor(false, 0, new StickerTextRenderer(dialog.getContext(), "x"));
        // Whitespace only, which counts as blank.
        dialog.editText.setText("  ");
        // Cleared after typing, so only the callbacks from dismissing are counted.
        changes.clear();
        dialog.dismiss();
        // Runs the work posted to the main looper, so the dismissal callbacks have finished before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, changes.size());
        // Exactly one call, carrying null, and the dialog's own renderer field is cleared too.
        assertNull(changes.get(0));
        assertNull(dialog.renderer);
    }

    /** A text colour typed with letters that are not hex changes nothing. */
    @Test
    public void nonHexTextColourKeepsTheColour() {
        // Full red and zero green, so if the colour is kept the r and g seek bars read 100 and 0.
        FilterEditConfig.ToggleFlags.wenbenBean.r_text = 1f;
        FilterEditConfig.ToggleFlags.wenbenBean.g_text = 0f;
        DialogText dialog = dialog();
        dialog.show();
        // Tab 2 is the style page; its first page sets the text colour.
        ViewPager tabs = dialog.findViewById(R.id.ViewPager);
        tabs.setCurrentItem(2, false);
        // Idles so the pager builds the style page's views before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) tabs.findViewById(R.id.EditText)).setText("zzzzzzzz");
        // Eight non-hex letters leave the bars at the values that come from the shared red.
        assertEquals(100, ((SeekBarGradient) tabs.findViewById(R.id.SeekBarGradient_r)).getProgress());
        assertEquals(0, ((SeekBarGradient) tabs.findViewById(R.id.SeekBarGradient_g)).getProgress());
        assertEquals(1f, FilterEditConfig.ToggleFlags.wenbenBean.r_text, 0f);
        dialog.dismiss();
    }
}
