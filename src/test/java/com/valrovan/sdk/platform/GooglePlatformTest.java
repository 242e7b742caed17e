/*
 * Runs the SDK as the google channel by appending ln_channel=google to channel.properties before
 * each host is built, and clears it afterwards. loggedIn sets the server's check_pay, inits and
 * logs a new player in. Each test then pays or reports an event and checks the bridge answer, the
 * routes the server got, the Adjust and Firebase records, or the screen on top.
 */
package com.valrovan.sdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adjust.sdk.Adjust;
import com.android.billingclient.api.BillingClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.valrovan.official.activity.PyWebViewActivity;
import com.valrovan.sdk.agent.ShadowAssets;
import com.valrovan.unityplugins.UnityHost;
import com.valrovan.unityplugins.ValroVanSdkBridge;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.GameServer;
import server.SdkRoutes;

/** The Google channel: Google Play pays when the server's check_pay says so, and events are reported. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAssets.class)
public class GooglePlatformTest {
    /**
     * The same full order SdkAgentTest sends.
     */
    private static final String PAY = "pay {\"order_id\":\"cp-1\",\"good_name\":\"g\",\"amount\":\"600\",\"server_id\":\"1\","
            + "\"role_name\":\"hero\",\"role_level\":\"12\",\"extension\":\"x1\"}";
    private UnityHost host;

    @BeforeClass
    public static void startServer() throws InterruptedException {
        UnityHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        GameServer.stop();
    }

    @Before
    public void googleChannel() throws Exception {
        // Set before the host is built so the SDK sees the channel from launch.
        ShadowAssets.channelExtra = "ln_channel=google";
        host = new UnityHost();
    }

    @After
    public void shippedAssets() {
        ShadowAssets.channelExtra = null;
    }

    private void loggedIn(String checkPay) throws Exception {
        // check_pay is sent as a string: per these tests "1" pays through Google Play and "0"
        // opens the official pay page.
        SdkRoutes.SETTINGS.addProperty("check_pay", checkPay);
        host.run("init {\"appId\":\"1\",\"appSecret\":\"s\"}");
        host.registerAndLogin("player01", "secret123");
    }

    @Test
    public void checkPayOnePaysThroughGooglePlayAndReportsThePurchase() throws Exception {
        loggedIn("1");
        // Cleared after login so index 0 is the first event tracked by the payment.
        Adjust.tracked.clear();
        // Arms the billing client for one purchase; unpaidGooglePlayFailsTheCharge leaves it
        // unarmed and expects result_code "-1".
        BillingClient.approveNextPurchase();
        host.run(PAY);
        assertEquals("0", UnityHost.answer(ValroVanSdkBridge.PAY).getString("result_code"));
        // The server's Google notify route must receive the product id gold_600 for the 600-amount
        // order.
        assertEquals("gold_600", SdkRoutes.RECEIVED.get("/sdk/google/notify").get(0).getAsJsonObject().get("product_id").getAsString());
        assertEquals("ivv0tm", Adjust.tracked.get(0).token);
    }

    @Test
    public void checkPayZeroPaysOnTheOfficialPage() throws Exception {
        loggedIn("0");
        host.run(PAY);
        assertTrue(host.top() instanceof PyWebViewActivity);
    }

    @Test
    public void unpaidGooglePlayFailsTheCharge() throws Exception {
        loggedIn("1");
        host.run(PAY);
        assertEquals("-1", UnityHost.answer(ValroVanSdkBridge.PAY).getString("result_code"));
    }

    @Test
    public void reportedEventsReachTheAnalyticsWithTheirAdjustToken() throws Exception {
        loggedIn("1");
        Adjust.tracked.clear();
        host.run("invoke reportEvent {\"event_name\":\"level_up\"}");
        assertEquals("lvl001", Adjust.tracked.get(0).token);
        // Only the latest Firebase event is checked, and only that it begins with the event name.
        assertTrue(FirebaseAnalytics.events.get(FirebaseAnalytics.events.size() - 1).startsWith("level_up"));
    }
}
