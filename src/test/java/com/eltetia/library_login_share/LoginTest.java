/*
 * Runs the login flows end to end against a local AppServer: QQ from the login dialog, and WeChat
 * by handing an SDK auth response to WXEntryActivity. setUp clears the static preferences, opens
 * LoginActivity, registers a router listener that adds whatever arrives for its key to heard, and
 * initialises LoginManager, whose state the tests read once login finishes. A successful login
 * must leave exactly one event in heard.
 */
package com.eltetia.library_login_share;

import static api.ApiRequestsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cy.router.base.SingleInstanceRouter;
import com.cy.router.utils.PreferenceHelper;
import com.eltetia.magiccamera.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private AppServer server;
    private LoginActivity activity;
    private final List<Object> heard = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = AppServer.start(0);
        // Clears the static preferences handle so no login saved by an earlier test survives.
        PreferenceHelper.preferences = null;
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        SingleInstanceRouter.Holder.INSTANCE.addListener(activity, "D-RG-0900-G", heard::add);
        LoginManager.init(activity);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void qqLoginWaitsForTheAgreementThenSavesTheLogin() throws Exception {
        assertTrue(activity.dialog.isShowing());
        // A QQ click before the agreement view ivs is clicked must not reach the server, so no
        // user is created.
        activity.dialog.findViewById(ViewIds.iv_qq).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.users.isEmpty());

        activity.dialog.findViewById(ViewIds.ivs).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.dialog.findViewById(ViewIds.iv_qq).performClick();
        waitFor(LoginManager::isLoggedIn);

        // Login type 2 marks QQ here, and 1 marks WeChat in the next test.
        assertEquals(2, LoginManager.getUserInfo().getLoginType());
        String objectId = LoginManager.getLoginResponse().getData().getObjectId();
        // The saved token and nick name must match the record the server created for that
        // objectId.
        assertEquals(server.users.get(objectId).get("token").getAsString(), LoginManager.getLoginResponse().getData().getToken());
        String name = LoginManager.getUserInfo().getNickName();
        assertTrue(!name.isEmpty() && name.equals(server.users.get(objectId).get("nickName").getAsString()));
        assertEquals(1, heard.size());
        assertFalse(activity.dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void weChatCodeIsExchangedForTheUserThenLoggedIn() throws Exception {
        // Sets the manager's context, flow, app id and secret by hand, taking the id and secret
        // from the server's catalog, because the test enters at WXEntryActivity without passing
        // through the login screen.
        WxLoginManager manager = WxLoginManager.Holder.INSTANCE;
        manager.context = activity.getApplicationContext();
        manager.loginFlow = new UserLoginFlow(activity);
        manager.appId = server.catalog.getAsJsonObject("getWX_id_secret").get("appId").getAsString();
        manager.appSecret = server.catalog.getAsJsonObject("getWX_id_secret").get("appSecret").getAsString();
        SendAuth.Resp resp = new SendAuth.Resp();
        // An errCode of 0 is the WeChat SDK's success code; the code string is what the flow
        // exchanges with the server for the user.
        resp.errCode = 0;
        resp.code = "code-from-wechat";
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        waitFor(LoginManager::isLoggedIn);

        assertEquals(1, LoginManager.getUserInfo().getLoginType());
        assertEquals(server.wxTokens.values().iterator().next(), LoginManager.getUserInfo().getOpenId());
        assertEquals(1, heard.size());
    }

    @Test
    public void weChatRefusalEndsTheFlowWithoutLogin() throws Exception {
        WxLoginManager manager = WxLoginManager.Holder.INSTANCE;
        manager.loginFlow = new UserLoginFlow(activity);
        SendAuth.Resp resp = new SendAuth.Resp();
        // -4 is the WeChat SDK's code for a denied authorisation.
        resp.errCode = -4;
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LoginManager.isLoggedIn());
        // The refusal drops the flow, leaving loginFlow null.
        assertEquals(null, manager.loginFlow);
        assertTrue(server.users.isEmpty());
    }
}
