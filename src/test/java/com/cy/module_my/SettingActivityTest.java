/*
 * Drives the settings screen's logout and deregister rows under Robolectric, each through its
 * confirmation dialog. setUp registers a sticky account listener on the shared router singleton
 * before the screen is built. Each callback appends a word to heard, so a test can check exactly
 * which callbacks fired and in what order. The ask helper clicks a row and returns the
 * confirmation it shows, which the tests then confirm or cancel.
 */
package com.cy.module_my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.cy.router.base.SingleInstanceRouter;
import com.cy.router.dialog.DialogAsk;
import com.eltetia.magiccamera.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private final List<String> heard = new ArrayList<>();
    private SettingActivity settings;

    @Before
    public void setUp() {
        // The My tab registers itself on the router before it opens the settings screen.
        ComponentActivity owner = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        // The router is a singleton that outlives each test, so clearing its sticky list leaves
        // only this test's listener to be called.
        SingleInstanceRouter.Holder.INSTANCE.stickyListeners.clear();
        SingleInstanceRouter.Holder.INSTANCE.addStickyListener(owner, new SettingActivity.AccountActionListener() {
            @Override
            public void onLogout() {
                heard.add("logout");
            }

            @Override
            public void onDeregister() {
                heard.add("deregister");
            }
        });
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * Clicks the row, takes the most recently shown dialog and fails unless it is a showing
     * DialogAsk whose title is the text of titleRes; both tests reach their dialog through here.
     */
    private DialogAsk ask(int rowId, int titleRes) {
        settings.findViewById(rowId).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogAsk && dialog.isShowing());
        assertEquals(settings.getString(titleRes), ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        return (DialogAsk) dialog;
    }

    @Test
    public void confirmedLogoutTellsTheMyTabAndCloses() {
        DialogAsk dialog = ask(R.id.layout_logout, R.string.logout_confirm);
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Runs the work the click posted to the main looper before the listener, the dialog and
        // the finishing state are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("logout"), heard);
        assertFalse(dialog.isShowing());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void cancelledDeregisterChangesNothing() {
        DialogAsk dialog = ask(R.id.layout_diregister, R.string.diregitser_confirm);
        dialog.findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(heard.isEmpty());
        assertFalse(dialog.isShowing());
        assertFalse(settings.isFinishing());

        // Moves the main looper's clock on by a second, running anything the first round scheduled
        // within that time, before the same row is asked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog = ask(R.id.layout_diregister, R.string.diregitser_confirm);
        dialog.findViewById(R.id.tv_confirm).performClick();
        // No idle follows this click, so the listener must be called during the confirm click
        // itself.
        assertEquals(List.of("deregister"), heard);
    }
}
