/*
 * Exercises the update check against a local AppServer. With the default catalog a manual check
 * toasts that the app is current, and a catalog versionCode of 2 brings up the update dialog.
 * Confirming that dialog downloads the server's APK and launches the installer, and a stopped
 * server sends the user to the market instead. Each test starts a fresh server, stops it
 * afterwards, and resets the static isChecking flag, which stays true while the update dialog is
 * open.
 */
package com.cy.router.base;

import static api.ApiRequestsTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.cy.router.dialog.DialogAPKUpdate;
import com.eltetia.magiccamera.R;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ApkUpdaterTest {
    private AppServer server;
    private ComponentActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start(0);
        // isChecking is static, so a dialog left open by an earlier test would otherwise leave it
        // true here.
        ApkUpdater.isChecking = false;
        activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void manualCheckWithNothingNewerSaysSo() throws Exception {
        ApkUpdater.checkUpdate(activity, true);
        String newest = activity.getString(R.string.yishi_zuixin_banben);
        waitFor(() -> newest.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void higherServerVersionShowsTheUpdateDialog() throws Exception {
        // Raising the catalog's apk_update versionCode to 2 is what makes the check treat the
        // server's build as newer.
        server.catalog.getAsJsonObject("apk_update").add("versionCode", new JsonPrimitive(2));
        ApkUpdater.checkUpdate(activity, true);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogAPKUpdate);
        DialogAPKUpdate dialog = (DialogAPKUpdate) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Current version", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertTrue(ApkUpdater.isChecking);
        // Cancelling must both close the dialog and clear isChecking, so a later check can run.
        dialog.findViewById(R.id.tv_cancel).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(!dialog.isShowing() && !ApkUpdater.isChecking);
    }

    @Test
    public void updateDownloadsTheServersFileAndStartsTheInstaller() throws Exception {
        server.catalog.getAsJsonObject("apk_update").add("versionCode", new JsonPrimitive(2));
        ApkUpdater.checkUpdate(activity, true);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogAPKUpdate);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The installer intent appears only after the download, so the test waits for it rather
        // than idling once.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Reading the intent's content URI back and comparing it byte for byte with files/app.apk
        // in the server's data folder shows the installer gets exactly the file that was served.
        try (InputStream in = activity.getContentResolver().openInputStream(install.getData())) {
            assertArrayEquals(Files.readAllBytes(new File(server.dataDir, "files/app.apk").toPath()), in.readAllBytes());
        }
    }

    @Test
    public void failedManualCheckOpensTheMarket() throws Exception {
        server.stop();
        ApkUpdater.checkUpdate(activity, true);
        // The market intent is started from the application, not the activity, so the check reads
        // the application's shadow.
        waitFor(() -> shadowOf(activity.getApplication()).peekNextStartedActivity() != null);
        Intent market = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), market.getDataString());
    }
}
