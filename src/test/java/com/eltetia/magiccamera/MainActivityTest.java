/*
 * Checks the app's first screen under Robolectric: the licence dialog on first start, consent kept
 * in preferences, and the bottom bar's tabs and camera button. Each test gets a fresh AppServer,
 * and the licence links must point to its base URL. Each test also resets the static
 * PreferenceHelper.preferences so that an earlier test's preferences don't carry over. Consent is
 * a boolean stored under CONSENT, and the tab test writes it first so that no dialog appears.
 */
package com.eltetia.magiccamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.cy.module_camera.Camera2Activity;
import com.cy.router.base.WebViewActivity;
import com.cy.router.dialog.DialogLicense;
import com.cy.router.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the home tab's previews load the picture renderer, as TemplateFragmentTest does
public class MainActivityTest {
    /**
     * The preference key under which the screen records consent, used exactly as written.
     */
    private static final String CONSENT = "dfd-r-4-f-g-45--h-fg-h4-";
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start(0);
        // Without this reset, PreferenceHelper would keep preferences bound to the previous test's
        // application.
        PreferenceHelper.preferences = null; // a static of the sandbox, kept from the last test's application
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Takes the newest dialog and asserts that it is a showing DialogLicense; the activity
     * parameter is not used.
     */
    private DialogLicense licence(MainActivity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogLicense && dialog.isShowing());
        return (DialogLicense) dialog;
    }

    @Test
    public void firstStartAskAgreeStoresConsentAndShowsTheMainScreen() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DialogLicense dialog = licence(activity);
        // There is no home fragment until consent is given.
        assertNull(activity.homeFragment);
        for (int link : new int[]{R.id.tv_user_license, R.id.tv_privacy_policy}) {
            dialog.findViewById(link).performClick();
            // The intent started by the link click is replayed into a WebViewActivity so the test
            // can read the URL it loads.
            WebViewActivity browser = Robolectric.buildActivity(WebViewActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            String url = shadowOf(browser.webView).getLastLoadedUrl();
            // The URL is really fetched, so it must be served by this test's server as HTML with
            // status 200.
            HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
            assertTrue(url, url.startsWith(server.base) && page.getResponseCode() == 200 && page.getContentType().startsWith("text/html"));
        }
        dialog.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Calling init again rebinds preferences, so the stored flag is read from the current
        // application.
        PreferenceHelper.init(activity);
        assertTrue(PreferenceHelper.preferences.getBoolean(CONSENT, false));
        assertTrue(activity.homeFragment.isAdded());

        // second start: no dialog
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A second activity in the same test finds the stored consent and goes straight to the
        // home tab.
        assertTrue(again.homeFragment.isAdded());
    }

    @Test
    public void declineClosesTheApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        licence(activity).findViewById(R.id.tv_cancel).performClick();
        // Cancel finishes the activity and stores nothing, so the read falls back to the default
        // false.
        assertTrue(activity.isFinishing());
        PreferenceHelper.init(activity);
        assertFalse(PreferenceHelper.preferences.getBoolean(CONSENT, false));
    }

    @Test
    public void bottomBarSwitchesTabsAndTheCameraButtonOpensTheCamera() {
        PreferenceHelper.init(RuntimeEnvironment.getApplication());
        // commit writes consent synchronously, before the activity reads it.
        PreferenceHelper.editor.putBoolean(CONSENT, true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.layout_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tabs are shown and hidden rather than replaced; the selected label turns black and the
        // other one gray.
        assertTrue(activity.myFragment.isVisible() && activity.homeFragment.isHidden());
        assertEquals(activity.getColor(R.color.black), activity.myLabel.getCurrentTextColor());
        assertEquals(activity.getColor(R.color.gray_8E8D93), activity.homeLabel.getCurrentTextColor());
        activity.findViewById(R.id.layout_template).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.homeFragment.isVisible() && activity.myFragment.isHidden());
        activity.findViewById(R.id.iv_camera).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(Camera2Activity.class.getName(), camera.getComponent().getClassName());
    }
}
