/*
 * Checks the VIP gate, the trial counter and the purchase screen against a local AppServer. The
 * login helper creates a user on the server, sets its vip flag and saves the answer into
 * LoginManager's preferences, so a test can move from signed out to member without the login
 * screen. Purchase tests wait for VIPActivity's 13 prices and try an order with WeChat or Alipay.
 * They then pause and resume the screen to run the payment query.
 */
package com.eltetia.library_pay;

import static api.ApiRequestsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cy.router.utils.PreferenceHelper;
import com.cy.router.utils.ThreadUtils;
import com.eltetia.library_login_share.LoginActivity;
import com.eltetia.library_login_share.LoginManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.ThreadPoolExecutor;

import model.PriceItem;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class VipTest {
    private AppServer server;
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start(0);
        PreferenceHelper.preferences = null;
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Logs in on the local server and saves the answer as the login screen does. */
    private String login(boolean vip) throws Exception {
        JsonObject request = new JsonObject();
        request.addProperty("loginType", 1);
        request.addProperty("openId", "open-vip-test");
        // server.answer serves the login request directly; the vip flag is then set on its data
        // before the answer is saved.
        JsonObject user = server.answer("login", request).getAsJsonObject("data");
        user.addProperty("vip", vip);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.add("data", user);
        LoginManager.init(host);
        // Writes the wrapped answer under one key and true under another, the same two keys
        // PicEditCompressActivityTest's VIP test writes.
        LoginManager.prefsEditor.putString("dg-35fd354g453y45uth--", answer.toString()).putBoolean("df_tg_E_G3_H34-DF-G", true).commit();
        return user.get("objectId").getAsString();
    }

    @Test
    public void gateSendsToLoginThenToPurchaseAndLetsVipThrough() throws Exception {
        // Each refusal starts the next screen, read off the host's started activities in turn.
        assertFalse(VipUtils.requireVip(host));
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        login(false);
        assertFalse(VipUtils.requireVip(host));
        assertFalse(VipUtils.isVipUser(host));
        assertEquals(VIPActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        login(true);
        assertTrue(VipUtils.requireVip(host));
        assertTrue(VipUtils.isVipUser(host));
    }

    @Test
    public void trialCountGoesDownToZeroAndStays() {
        PreferenceHelper.init(host);
        PreferenceHelper.editor.putInt("dfg-d--34-fty4gr-dg-fg-fg-r4-t-g", 1).commit();
        // The first decrement takes the stored 1 to 0; the second leaves it at 0 rather than -1.
        VipUtils.decrementTrialCount(host);
        // The -1 default would show up if the key were missing after the decrement.
        assertEquals(0, PreferenceHelper.preferences.getInt("dfg-d--34-fty4gr-dg-fg-fg-r4-t-g", -1));
        VipUtils.decrementTrialCount(host);
        assertEquals(0, PreferenceHelper.preferences.getInt("dfg-d--34-fty4gr-dg-fg-fg-r4-t-g", -1));
    }

    @Test
    public void pricesLoadForeverFirstWithTheDiscountPerExtraMonth() throws Exception {
        login(false);
        VIPActivity activity = Robolectric.buildActivity(VIPActivity.class).setup().get();
        waitFor(() -> activity.priceAdapter.getItemCount() == 13);
        PriceItem forever = (PriceItem) activity.priceAdapter.dataList.get(0);
        PriceItem three = (PriceItem) activity.priceAdapter.dataList.get(3);
        assertEquals(999, forever.month);
        // price 6.00 and k 0.50 a month: 3 months cost 6 * 3 - 0.5 * 2
        assertEquals("17.00", three.price);
        // liSheng is priceYuan less price: 35.00 - 17.00 = 18.00.
        assertEquals("35.00", three.priceYuan);
        assertEquals("18.00", three.liSheng);
    }

    @Test
    public void upgradeNeedsTheAgreementThenOrdersAndQueriesOnReturn() throws Exception {
        String objectId = login(false);
        ActivityController<VIPActivity> controller = Robolectric.buildActivity(VIPActivity.class).setup();
        VIPActivity activity = controller.get();
        waitFor(() -> activity.priceAdapter.getItemCount() == 13);
        activity.upgradeView.performClick();
        // Without the agreement box ticked, the click places no order and queryFailed stays false.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.queryFailed);

        activity.agreeBox.performClick();
        activity.upgradeView.performClick();
        // no WeChat on this device: the order stops with its message once the app id is known
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains(activity.getString(R.string.no_wx_app)));
        // The failed WeChat order sets queryFailed, and the resume below then shows a dialog.
        assertTrue(activity.queryFailed);

        // Pausing and resuming the screen is what brings up the query dialog checked next.
        controller.pause().resume();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // the query answers the user as the server holds it: unpaid, so no VIP yet, and the dialog closes
        waitFor(() -> !dialog.isShowing());
        // The query keeps the same user, still without VIP.
        assertEquals(objectId, LoginManager.getLoginResponse().getData().getObjectId());
        assertFalse(VipUtils.isVipUser(activity));
    }

    @Test
    public void alipayOrdersPaysThroughTheSdkThenComesBackUnpaidAndQueries() throws Exception {
        String objectId = login(false);
        ActivityController<VIPActivity> controller = Robolectric.buildActivity(VIPActivity.class).setup();
        VIPActivity activity = controller.get();
        waitFor(() -> activity.priceAdapter.getItemCount() == 13);
        activity.payTypeGroup.check(R.id.rb_ali);
        activity.agreeBox.performClick();
        // Worker-thread failures would go to the default handler, so it is swapped for one that
        // records them and restored in finally for later tests.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] crash = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash[0] = e);
        try {
            activity.upgradeView.performClick();
            // The loading dialog is up as soon as the order is sent.
            assertTrue(activity.getLoadingDialog().isShowing());
            // the order comes back and goes to the Alipay SDK's payV2 on a worker; without the Alipay app it returns unpaid
            ThreadPoolExecutor executor = (ThreadPoolExecutor) ThreadUtils.Holder.INSTANCE.executor;
            // Waits until the loading dialog is gone and every task handed to the shared executor
            // has completed, so the payV2 call has returned.
            waitFor(() -> !activity.getLoadingDialog().isShowing() && executor.getCompletedTaskCount() == executor.getTaskCount());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertEquals(null, crash[0]);
        // The first order the server holds must belong to this user, carry the activity's chosen
        // price and still be unpaid.
        JsonObject order = server.orders.values().iterator().next();
        assertEquals(objectId, order.get("objectId").getAsString());
        assertEquals(activity.price, order.get("amount").getAsString());
        assertFalse(order.get("paid").getAsBoolean());

        // As in the WeChat test, resuming runs the query, and the user stays without VIP.
        controller.pause().resume();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        waitFor(() -> !dialog.isShowing());
        assertFalse(VipUtils.isVipUser(activity));
    }
}
