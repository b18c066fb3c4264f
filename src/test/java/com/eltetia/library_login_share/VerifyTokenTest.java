package com.eltetia.library_login_share;

import static api.ApiRequestsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.cy.router.utils.PreferenceHelper;
import com.eltetia.library_pay.VipUtils;
import com.eltetia.magiccamera.MyApplication;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import server.AppServer;

/** At start, MyApplication checks a saved login's token with the server (verify_token). */
@RunWith(RobolectricTestRunner.class)
public class VerifyTokenTest {
    private AppServer server;
    private MyApplication app;
    /** The server's own record of the user (login answers it, not a copy). */
    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start(0);
        app = (MyApplication) RuntimeEnvironment.getApplication();
        // A first start on this test's own preferences: it wipes them and stores the version
        PreferenceHelper.preferences = null;
        app.onCreate();
        JsonObject request = new JsonObject();
        request.addProperty("loginType", 1);
        request.addProperty("openId", "open-Mei");
        user = server.answer("login", request).getAsJsonObject("data");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Saves the login the way LoginSubmitCallback does. */
    private void saveLogin(String token) {
        JsonObject saved = user.deepCopy();
        saved.addProperty("token", token);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.add("data", saved);
        LoginManager.init(app);
        LoginManager.prefsEditor.putString("d4-fg04tg-fg-fg-h-h4", "{\"nickName\":\"Mei\",\"loginType\":1}")
                .putString("dg-35fd354g453y45uth--", answer.toString())
                .putBoolean("df_tg_E_G3_H34-DF-G", true).commit();
    }

    @Test
    public void aTokenTheServerDoesNotKnowLogsOutAtStart() throws Exception {
        saveLogin("token-the-server-never-gave");
        app.onCreate();
        waitFor(() -> !LoginManager.isLoggedIn());
        assertEquals(app.getString(R.string.multi_login), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aKnownTokenStaysLoggedInAndTakesTheServersVipState() throws Exception {
        saveLogin(user.get("token").getAsString());
        assertFalse(VipUtils.isVipUser(app));
        // Paid since the last start: the server's record is a member now
        user.addProperty("vip", true);
        user.addProperty("month", 12);
        app.onCreate();
        waitFor(() -> LoginManager.getLoginResponse().getData().getMonth() == 12);
        assertTrue(LoginManager.isLoggedIn());
        assertTrue(VipUtils.isVipUser(app));
    }
}
