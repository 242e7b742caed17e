/*
 * Drives the agent through UnityHost against the local GameServer. Each test builds a fresh host
 * and feeds it bridge lines such as init, login and pay. It then checks Unity's last answer for an
 * action code, the routes the server received, the dialog shown or the screen on top. The server
 * starts once for the class and stops after its last test. Server settings a test adds to
 * SdkRoutes.SETTINGS are followed by the next test's UnityHost constructor, which runs
 * SdkRoutes.reset before launching.
 */
package com.valrovan.sdk.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valrovan.activity.CompatUpdateDialogActivity;
import com.valrovan.official.activity.NoticeDialogActivity;
import com.valrovan.official.activity.OverSeaLoginActivity;
import com.valrovan.sdk.common.FusionSdkContext;
import com.valrovan.sdk.common.HostList;
import com.valrovan.sdk.open.ValroVanSdk;
import com.valrovan.unityplugins.UnityHost;
import com.valrovan.unityplugins.ValroVanSdkBridge;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import server.GameServer;
import server.SdkRoutes;

/** The agent's rules: modes, the order of init, login and pay, and what gates them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAssets.class)
public class SdkAgentTest {
    /**
     * A bridge line: the first word picks the ValroVanSdkBridge method and the rest is its single
     * string argument, as UnityHost.run and bridge split it.
     */
    private static final String INIT = "init {\"appId\":\"1\",\"appSecret\":\"s\"}";
    /**
     * The full order; payWithAMissingFieldStartsNothing sends a copy without amount, role_name,
     * role_level and extension to show a partial order gets no answer at all.
     */
    private static final String PAY = "pay {\"order_id\":\"cp-1\",\"good_name\":\"g\",\"amount\":\"600\",\"server_id\":\"1\","
            + "\"role_name\":\"hero\",\"role_level\":\"12\",\"extension\":\"x1\"}";

    @BeforeClass
    public static void startServer() throws InterruptedException {
        // Retries while another run holds the server's port, so the class waits instead of failing
        // at once.
        UnityHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        GameServer.stop();
    }

    /**
     * missing and channelExtra are static, so a value left set would change the assets read by
     * every later test in the same run; the host name goes back to "local" after tests that point
     * it elsewhere.
     */
    @After
    public void shippedAssets() {
        ShadowAssets.missing = null;
        ShadowAssets.channelExtra = null;
        FusionSdkContext.host = "local";
    }

    /**
     * Asserts that the action's last answer is a failure (result_code "-1") and returns its
     * error_code; when Unity got no answer, answer returns null and the getString call throws a
     * NullPointerException, failing the test.
     */
    private static String error(String action) throws Exception {
        JSONObject answer = UnityHost.answer(action);
        assertEquals("-1", answer.getString("result_code"));
        return answer.getString("error_code");
    }

    @Test
    public void withoutTheVersionFileTheDefaultPlatformServesAlone() throws Exception {
        // Making the version file fail to open selects the plain mode: isRepackage is false and
        // all three calls answer "0", yet no fusion init result is kept and no /sdk/pay/request
        // reaches the server.
        ShadowAssets.missing = "ln_version.properties";
        UnityHost host = new UnityHost();
        host.run(INIT);
        // registerAndLogin walks the account screens; approvePayment calls paySuccess on the pay
        // page's script interface.
        host.registerAndLogin("player01", "secret123");
        host.run(PAY);
        host.approvePayment();
        assertFalse(SdkAgent.isRepackage());
        assertEquals("0", UnityHost.answer(ValroVanSdkBridge.INIT).getString("result_code"));
        assertEquals("0", UnityHost.answer(ValroVanSdkBridge.LOGIN).getString("result_code"));
        assertEquals("0", UnityHost.answer(ValroVanSdkBridge.PAY).getString("result_code"));
        assertNull(FusionSdkContext.initResult);
        assertNull(SdkRoutes.RECEIVED.get("/sdk/pay/request"));
    }

    @Test
    public void loginBeforeInitRunsInitFirst() throws Exception {
        UnityHost host = new UnityHost();
        // registerAndLogin begins with a bare "login" line, so init has not been called here;
        // isInitSucc being true afterwards shows login started init itself.
        host.registerAndLogin("player01", "secret123");
        assertTrue(FusionSdkContext.isInitSucc());
        assertEquals("0", UnityHost.answer(ValroVanSdkBridge.LOGIN).getString("result_code"));
    }

    @Test
    public void loginBeforeAFailingInitFailsWith104() throws Exception {
        // The appended key wins over the shipped appkey, so init is expected to fail; the login
        // that triggered it then answers -104.
        ShadowAssets.channelExtra = "ln_fusion_appkey=not-the-key";
        UnityHost host = new UnityHost();
        host.run("login");
        assertEquals("-104", error(ValroVanSdkBridge.LOGIN));
    }

    @Test
    public void theLoginNoticeComesBeforeTheLoginScreen() throws Exception {
        UnityHost host = new UnityHost();
        // The notice is set before init so it arrives with the settings; the notice dialog must
        // come first, and only closing it brings up OverSeaLoginActivity.
        SdkRoutes.SETTINGS.addProperty("login_notice", "今晚维护");
        host.run(INIT);
        host.run("login");
        assertTrue(host.top() instanceof NoticeDialogActivity);
        assertEquals("今晚维护", ((TextView) host.view("ln_notice_msg")).getText().toString());
        host.run("click ln_notice_close_btn");
        assertTrue(host.top() instanceof OverSeaLoginActivity);
    }

    @Test
    public void payBeforeInitFailsWith104() throws Exception {
        // With no init at all, pay answers -104, the same code as login after a failing init.
        new UnityHost().run(PAY);
        assertEquals("-104", error(ValroVanSdkBridge.PAY));
    }

    @Test
    public void theAccessTokenBeforeInitIsNone() throws Exception {
        // getInstance gets a null argument and the token call still returns null before any init.
        assertNull(ValroVanSdk.getInstance(null).valroVanInvokeMethod(new UnityHost().game(), "getAccessToken", ""));
    }

    @Test
    public void payWithAMissingFieldStartsNothing() throws Exception {
        UnityHost host = new UnityHost();
        host.run(INIT);
        // An order with only three fields produces no answer at all (null, not a -1) and sends no
        // pay request.
        host.run("pay {\"order_id\":\"cp-1\",\"good_name\":\"g\",\"server_id\":\"1\"}");
        assertNull(UnityHost.answer(ValroVanSdkBridge.PAY));
        assertNull(SdkRoutes.RECEIVED.get("/sdk/pay/request"));
    }

    @Test
    public void onlineTimePastTheLimitForcesTheExit() throws Exception {
        UnityHost host = new UnityHost();
        // is_anti_addiction "1" with limit_time 1 makes the setRoleData call of type "3" below run
        // into the limit; the test reads the message of the latest AlertDialog.
        SdkRoutes.SETTINGS.addProperty("is_anti_addiction", "1");
        SdkRoutes.SETTINGS.addProperty("limit_time", 1);
        host.run(INIT);
        host.registerAndLogin("player01", "secret123");
        host.run("setRoleData {\"type\":\"3\",\"role_id\":\"r1\",\"server_id\":\"1\",\"role_create_time\":\"1\"}");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("今日游戏时间已用完，请注意休息",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aForcedUpdateBlocksLogin() throws Exception {
        UnityHost host = new UnityHost();
        JsonObject update = new JsonObject();
        // A compat update of type "3" that is forced and needs confirming puts
        // CompatUpdateDialogActivity on top after init, and a later login gets no answer.
        update.addProperty("update_type", "3");
        update.addProperty("is_force", "1");
        update.addProperty("is_confirm", "1");
        update.addProperty("md5", "0123456789abcdef0123456789abcdef");
        update.addProperty("title", "新版本");
        SdkRoutes.SETTINGS.add("compat_update", update);
        host.run(INIT);
        assertTrue(host.top() instanceof CompatUpdateDialogActivity);
        host.run("login");
        assertNull(UnityHost.answer(ValroVanSdkBridge.LOGIN));
    }

    @Test
    public void anErrorIsReportedAtTheNextInit() throws Exception {
        UnityHost host = new UnityHost();
        host.run(INIT);
        // A host list named "down" points at a loopback address on port 1; with it selected, pay
        // is expected to fail with -103. The next init, back on "local", must send a
        // /sdk/report/bug whose content names the failed path.
        HostList.HOSTS.put("down", Collections.singletonList(new HostList.Host("http://127.0.0.1:1", 2, "")));
        FusionSdkContext.host = "down";
        host.run(PAY);
        assertEquals("-103", error(ValroVanSdkBridge.PAY));
        FusionSdkContext.host = "local";
        host.run(INIT);
        String report = SdkRoutes.RECEIVED.get("/sdk/report/bug").get(0).getAsJsonObject().get("content").getAsString();
        assertTrue(report, report.contains("/sdk/pay/request"));
    }

    /** An assist plugin as a game would pack one: it notes each call it gets. */
    public static class Plugin {
        /**
         * Static, so it collects calls from every instance the agent creates; the test clears it
         * before use.
         */
        static final List<String> calls = new ArrayList<>();

        public void init(Activity activity, Properties properties) {
            calls.add("init");
        }

        public void onPause(Activity activity) {
            calls.add("onPause");
        }

        public void onResume(Activity activity) {
            calls.add("onResume");
        }

        public void onPay(Activity activity, JSONObject order) {
            // Records only whether the order id starts with "F"; "onPay true" shows the plugin got
            // an id other than the game's cp-1.
            calls.add("onPay " + order.optString("order_id").startsWith("F"));
        }
    }

    @Test
    public void theHostsLifecycleAndPaymentsReachTheAssistPlugins() throws Exception {
        Plugin.calls.clear();
        // ln_assist_plugins names this nested class, so the agent is expected to build it by name;
        // init must be the first call it sees.
        ShadowAssets.channelExtra = "ln_assist_plugins=" + Plugin.class.getName();
        UnityHost host = new UnityHost();
        host.run(INIT);
        host.registerAndLogin("player01", "secret123");
        host.run(PAY);
        host.approvePayment();
        // Opening bindPhone and closing its floating web page is expected to pause and resume the
        // game screen, reaching the plugin as onPause and onResume.
        host.run("invoke bindPhone");
        host.run("click ln_float_web_close");
        assertEquals("init", Plugin.calls.get(0));
        // containsAll checks presence only, not the order of these three calls.
        assertTrue(Plugin.calls.toString(), Plugin.calls.containsAll(List.of("onPay true", "onPause", "onResume")));
    }
}
