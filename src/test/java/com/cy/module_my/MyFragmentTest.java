/*
 * Robolectric tests of the "my" tab fragment, hosted in a plain FragmentActivity and backed by a
 * local AppServer for each test. setUp resets static preference and router state, so nothing left
 * by an earlier test's fragment reaches the next one. saveLogin writes a signed-in state into
 * LoginManager's preferences. showMyTab reads that state when the fragment is added, so a login
 * saved after it only shows once the fragment is resumed or a router dispatch reaches it. Each
 * test then checks header texts, the intents that taps start, the dialogs they open, and files on
 * disk.
 */
package com.cy.module_my;

import static api.ApiRequestsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cy.router.base.ApkUpdater;
import com.cy.router.base.SingleInstanceRouter;
import com.cy.router.base.WebViewActivity;
import com.cy.router.utils.PreferenceHelper;
import com.eltetia.library_login_share.LoginActivity;
import com.eltetia.library_pay.VIPActivity;
import com.eltetia.library_login_share.LoginManager;
import com.eltetia.library_login_share.bean.LoginResponseBean;
import com.eltetia.library_login_share.bean.UserInfoBean;
import com.eltetia.magiccamera.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    /**
     * Started in setUp and stopped in tearDown, so every test gets its own server; catalog edits
     * are made on this instance.
     */
    private AppServer server;
    private FragmentActivity activity;
    private MyFragment fragment;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start(0);
        // The helper's preferences field is static and outlives the test; clearing it drops the
        // object held from an earlier test.
        PreferenceHelper.preferences = null;
        // Both router lists live in a singleton, so fragments from earlier tests would otherwise
        // still be registered and hear this test's dispatches.
        SingleInstanceRouter.Holder.INSTANCE.stickyListeners.clear();
        SingleInstanceRouter.Holder.INSTANCE.listeners.clear();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void showMyTab() {
        fragment = new MyFragment();
        // commitNow attaches the fragment synchronously; idling the main looper then runs whatever
        // its views posted.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in on the local server as login would, and stores the answer the way LoginSubmitCallback does. */
    private String saveLogin(int loginType, String nickname, boolean vip, int months) throws Exception {
        JsonObject request = new JsonObject();
        request.addProperty("loginType", loginType);
        // The openId is built from the nickname, so each nickname maps to one server user.
        request.addProperty("openId", "open-" + nickname);
        JsonObject user = server.answer("login", request).getAsJsonObject("data");
        // The server's user data is overwritten with the VIP state under test; saveLogin(1, "Mei",
        // true, 3) leads the header to show vip + ":3" + month.
        user.addProperty("vip", vip);
        user.addProperty("month", months);
        user.addProperty("dateExpire", "2027-06-01");
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.add("data", user);
        UserInfoBean info = new UserInfoBean();
        info.setNickName(nickname);
        info.setLoginType(loginType);
        // init must run before prefsEditor is used.
        LoginManager.init(activity);
        // commit writes synchronously, so the stored user info, the wrapped answer with code 200
        // and the flag are on disk before the fragment reads them.
        LoginManager.prefsEditor.putString("d4-fg04tg-fg-fg-h-h4", new com.google.gson.Gson().toJson(info))
                .putString("dg-35fd354g453y45uth--", answer.toString())
                .putBoolean("df_tg_E_G3_H34-DF-G", true).commit();
        // The server-assigned objectId lets a test check later that the server has dropped the
        // user.
        return user.get("objectId").getAsString();
    }

    private String text(int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    private Intent nextStarted() {
        // getNextStartedActivity removes the intent it returns, so each call yields the intent of
        // the latest tap, or null when nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void loggedOutHeaderOpensTheLoginScreen() {
        showMyTab();
        assertEquals(activity.getString(R.string.click_login), text(R.id.tv_nickname));
        assertEquals(View.GONE, fragment.settingButton.getVisibility());
        fragment.getView().findViewById(R.id.layout_login).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void savedLoginShowsNicknameAccountAndVip() throws Exception {
        // Login type 1 shows the wexin account label; type 2 shows the qq label, as the refresh
        // test checks.
        saveLogin(1, "Mei", true, 3);
        showMyTab();
        assertEquals("Mei", text(R.id.tv_nickname));
        assertEquals(activity.getString(R.string.login_account) + activity.getString(R.string.wexin), text(R.id.tv_account));
        assertEquals(activity.getString(R.string.vip) + ":3" + activity.getString(R.string.month), text(R.id.tv_vip_level));
        assertEquals(View.VISIBLE, fragment.vipLayout.getVisibility());
        assertEquals(View.GONE, fragment.noVipLayout.getVisibility());
        assertEquals(View.VISIBLE, fragment.settingButton.getVisibility());

        // Once signed in, tapping the header opens a dialog with the VIP state instead of starting
        // the login screen.
        fragment.getView().findViewById(R.id.layout_login).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.vip) + ":3" + activity.getString(R.string.month),
                ((TextView) dialog.findViewById(R.id.tv_vip_state)).getText().toString());
    }

    @Test
    public void clearCacheAfterConfirmEmptiesTheFoldersAndLogsOut() throws Exception {
        saveLogin(2, "Lan", false, 0);
        java.nio.file.Files.write(new java.io.File(activity.getCacheDir(), "thumb.bin").toPath(), new byte[1024]);
        java.nio.file.Files.write(new java.io.File(activity.getFilesDir(), "draft.bin").toPath(), new byte[512]);
        showMyTab();
        // The size also counts the app's shared preferences, in its own data directory.
        java.io.File prefs = new java.io.File(activity.getApplicationInfo().dataDir, "shared_prefs");
        // The 1024 and 512 byte files give 1536 bytes, plus the shared_prefs folder. Both counts
        // pass through getFormatSize before they are compared.
        assertEquals(com.cy.router.utils.FileUtils.getFormatSize(1536 + com.cy.router.utils.FileUtils.getFolderSize(prefs)), text(R.id.tv_cache));

        fragment.getView().findViewById(R.id.layout_clear_cache).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.tv_cancel).performClick();
        assertTrue(LoginManager.isLoggedIn());
        // Cancel leaves the login in place, and thumb.bin is still the only entry in the cache
        // folder.
        assertEquals(1, activity.getCacheDir().list().length);

        fragment.getView().findViewById(R.id.layout_clear_cache).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(0, activity.getCacheDir().list().length);
        assertEquals(0, activity.getFilesDir().list().length);
        // init runs again so isLoggedIn reads the preferences as they are after the clear.
        LoginManager.init(activity);
        assertFalse(LoginManager.isLoggedIn());
        assertEquals(activity.getString(R.string.click_login), text(R.id.tv_nickname));
        // With both folders emptied, the cache label shows "0B".
        assertEquals("0B", text(R.id.tv_cache));
    }

    @Test
    public void aLoginHeardFromTheLoginScreenRefreshesTheHeader() throws Exception {
        showMyTab();
        fragment.getView().findViewById(R.id.layout_login).performClick();
        // The login is saved after the fragment is shown, so the header can only change through
        // the dispatch on the next line.
        saveLogin(2, "Qiu", false, 0);
        SingleInstanceRouter.Holder.INSTANCE.dispatch(new com.eltetia.library_login_share.LoginResultHolder(), "D-RG-0900-G");
        assertEquals("Qiu", text(R.id.tv_nickname));
        assertEquals(activity.getString(R.string.login_account) + activity.getString(R.string.qq), text(R.id.tv_account));
    }

    @Test
    public void vipCardAndGridOpenThePurchaseForAMemberToBe() throws Exception {
        showMyTab();
        fragment.getView().findViewById(R.id.layout_vip).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        saveLogin(1, "Mei", false, 0);
        // Each tap is made more than two seconds after the one before it on the shadow clock, as
        // tapRow also does.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2));
        fragment.getView().findViewById(R.id.layout_vip).performClick();
        assertEquals(VIPActivity.class.getName(), nextStarted().getComponent().getClassName());
        androidx.recyclerview.widget.RecyclerView grid = fragment.getView().findViewById(R.id.VerticalGridRecyclerView);
        // For a signed-in user without VIP, the grid below the card holds 11 items.
        assertEquals(11, grid.getAdapter().getItemCount());
    }

    private Intent tapRow(int id) {
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2));
        fragment.getView().findViewById(id).performClick();
        return nextStarted();
    }

    @Test
    public void rowsSendTheirIntentsCopyTheEmailAndCheckTheVersion() throws Exception {
        showMyTab();
        // The QQ row sends a data URI with the mqqopensdkapi scheme rather than naming a screen.
        assertTrue(tapRow(R.id.layout_qq).getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));
        assertEquals(AboutUsActivity.class.getName(), tapRow(R.id.layout_about_us).getComponent().getClassName());
        Intent licence = tapRow(R.id.layout_user_license);
        assertEquals(WebViewActivity.class.getName(), licence.getComponent().getClassName());
        assertTrue(licence.getStringExtra("INTENT_WEBVIEW_URL").endsWith("user_license.html"));
        assertTrue(tapRow(R.id.layout_Privacy_Policy).getStringExtra("INTENT_WEBVIEW_URL").endsWith("privacy_policy.html"));

        // The email row starts nothing that is checked here; its effect is the address placed on
        // the clipboard.
        tapRow(R.id.layout_email);
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("contact@mail.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // isChecking is static; clearing it keeps an earlier check from blocking this one.
        ApkUpdater.isChecking = false;
        // The server's update answer is given versionCode 1000, and the dialog that follows must
        // say "Current version".
        server.catalog.getAsJsonObject("apk_update").addProperty("versionCode", 1000);
        tapRow(R.id.layout_check_version);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Current version", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
    }

    /** Taps the settings icon and starts the settings screen from the intent it sends. */
    private SettingActivity openSettings() {
        Intent intent = tapRow(R.id.iv_setting);
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        // The settings screen is built from the very intent the icon sent, so any extras in it
        // reach the activity.
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    @Test
    public void settingsLogoutAndDeregisterAreHeardByTheMyTab() throws Exception {
        saveLogin(1, "Mei", false, 0);
        showMyTab();
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.layout_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Confirming logout finishes the settings screen, and the my tab shows the logged-out
        // header without being resumed.
        assertTrue(settings.isFinishing());
        LoginManager.init(activity);
        assertFalse(LoginManager.isLoggedIn());
        assertEquals(activity.getString(R.string.click_login), text(R.id.tv_nickname));

        // Opened twice, the settings still deregister once: the server knows the user until then.
        String objectId = saveLogin(2, "Lan", false, 0);
        // The second login is saved after the fragment was shown, so onResume is called by hand to
        // load it into the header.
        fragment.onResume();
        // This first settings screen is opened and closed unused, so the deregistration below runs
        // from a second instance.
        openSettings().finish();
        settings = openSettings();
        settings.findViewById(R.id.layout_diregister).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The wait ends only when both the server's user record and the local login are gone.
        waitFor(() -> !server.users.containsKey(objectId) && !LoginManager.isLoggedIn());
        // The extra pause and idle give any late request time to post a toast before the toasts
        // are checked.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // This failure text with the server's 404 answer must not have appeared, so only the
        // success toast is expected.
        assertFalse(org.robolectric.shadows.ShadowToast.showedToast(
                activity.getString(R.string.diregister_fail) + "404:no such user"));
        assertEquals(activity.getString(R.string.diregister_success), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.click_login), text(R.id.tv_nickname));
    }

    @Test
    public void updateButtonDownloadsTheApkAndOpensTheInstaller() throws Exception {
        showMyTab();
        ApkUpdater.isChecking = false;
        server.catalog.getAsJsonObject("apk_update").addProperty("versionCode", 1000);
        // The apk URL points at a file the local server serves; its content does not matter for
        // this test, only that the download completes.
        server.catalog.getAsJsonObject("apk_update").getAsJsonObject("apk").addProperty("url", server.base + "files/red.png");
        tapRow(R.id.layout_check_version);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
        // The download runs off the main thread, so the test waits until an intent has been
        // started, peeking without removing it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package comes as a content URI under the app's fileprovider authority, not as a file
        // path, and the update dialog has been dismissed by then.
        assertEquals("content", install.getData().getScheme());
        assertEquals(activity.getPackageName() + ".fileprovider", install.getData().getAuthority());
        assertFalse(dialog.isShowing());
    }
}
