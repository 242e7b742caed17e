/*
 * Drives the game's SDK bridge end to end under Robolectric. Each test sends text calls such as
 * the INIT, PAY and ROLE lines to a UnityHost, then reads the JSON answer stored for a bridge
 * constant through UnityHost.answer. It checks that answer, or what GameServer's routes recorded
 * in SdkRoutes.RECEIVED, or the static state in FusionSdkContext, or shadowed system services or
 * the top activity. One GameServer runs for the whole class and each test gets its own UnityHost.
 * The account tests start with loggedIn, so init and a login always come before any account call.
 */
package com.valrovan.unityplugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Instrumentation;
import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.TextView;

import com.valrovan.activity.FloatWebViewActivity;
import com.valrovan.sdk.common.FusionSdkContext;
import com.valrovan.sdk.logic.OnlineTimeTask;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.GameServer;
import server.OfficialRoutes;
import server.SdkRoutes;

/** The game's calls through the bridge, each answered to Unity, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ValroVanSdkBridgeTest {
    /**
     * A call line is a method name, a space and one JSON argument; INIT carries the app id and
     * secret that init reads.
     */
    static final String INIT = "init {\"appId\":\"1\",\"appSecret\":\"s\"}";
    /**
     * payOrdersOnTheFusionServerThenPays finds these fields again in the request recorded at
     * /sdk/pay/request: order_id cp-1 and amount 600 arrive unchanged.
     */
    static final String PAY = "pay {\"order_id\":\"cp-1\",\"good_name\":\"60 gold\",\"amount\":\"600\",\"server_id\":\"1\","
            + "\"role_name\":\"hero\",\"role_level\":\"12\",\"extension\":\"x1\"}";
    /**
     * The two role tests send this line and expect role_id r1 to reach /sdk/role/collect under the
     * key roleid.
     */
    static final String ROLE = "setRoleData {\"type\":\"3\",\"role_id\":\"r1\",\"role_name\":\"hero\",\"role_level\":\"12\","
            + "\"server_id\":\"1\",\"server_name\":\"s1\",\"role_create_time\":\"1700000000\"}";

    /**
     * launch replaces it before each test, and initWaitsForTheProtocolOncePerVersion replaces it
     * twice to launch the game again within one test.
     */
    private UnityHost host;

    @BeforeClass
    public static void startServer() throws InterruptedException {
        // Runs once for the class, so every test talks to the same running GameServer.
        UnityHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        // Stopped only after the last test, because the server is started only once.
        GameServer.stop();
    }

    @Before
    public void launch() {
        // Each test gets a fresh host, so no view or activity of an earlier test's host is reused.
        host = new UnityHost();
    }

    /**
     * Runs init, then registers and logs in player01, and returns the login answer so callers can
     * check it or ignore it.
     */
    private JSONObject loggedIn() throws Exception {
        host.run(INIT);
        host.registerAndLogin("player01", "secret123");
        return UnityHost.answer(ValroVanSdkBridge.LOGIN);
    }

    @Test
    public void initGetsTheFusionServersAnswer() throws Exception {
        // After init, result_code "0" is expected, and FusionSdkContext.initResult must hold an
        // access token.
        host.run(INIT);
        assertEquals("0", UnityHost.answer(ValroVanSdkBridge.INIT).getString("result_code"));
        assertNotNull(FusionSdkContext.initResult.getAccessToken());
    }

    @Test
    public void initWaitsForTheProtocolOncePerVersion() throws Exception {
        // With is_barrage set to 1, the first launch gets no init answer (null) until the agree
        // view is clicked.
        SdkRoutes.SETTINGS.addProperty("is_barrage", "1");
        host.run(INIT);
        assertEquals(null, UnityHost.answer(ValroVanSdkBridge.INIT));
        host.run("click ln_fusion_protocal_agree");
        assertEquals("0", UnityHost.answer(ValroVanSdkBridge.INIT).getString("result_code"));

        // A second launch with the same protocol version answers init at once, with no click.
        host = new UnityHost();
        SdkRoutes.SETTINGS.addProperty("is_barrage", "1");
        host.run(INIT);
        assertEquals("0", UnityHost.answer(ValroVanSdkBridge.INIT).getString("result_code"));

        // Raising protocal_version to 2 shows the agreement again and holds the init answer once
        // more.
        host = new UnityHost();
        SdkRoutes.SETTINGS.addProperty("is_barrage", "1");
        SdkRoutes.SETTINGS.addProperty("protocal_version", "2");
        host.run(INIT);
        assertEquals(null, UnityHost.answer(ValroVanSdkBridge.INIT));
        assertTrue(host.view("ln_fusion_protocal_agree").isShown());
    }

    @Test
    public void loginAnswersTheUnionIdAndToken() throws Exception {
        JSONObject login = loggedIn();
        assertEquals("0", login.getString("result_code"));
        // The answer's union_id and token must match what the SDK stored in curUserId and
        // curToken.
        assertEquals(FusionSdkContext.curUserId, login.getString("union_id"));
        assertEquals(FusionSdkContext.curToken, login.getString("token"));
    }

    @Test
    public void aRefusedLoginAnswersTheError() throws Exception {
        // When the official settings refuse login, the notice has to be closed before the login
        // answer arrives, with result_code -1 and error_code -102.
        OfficialRoutes.settings.addProperty("is_login", false);
        host.run(INIT);
        host.run("login");
        host.run("click ln_notice_close_btn");
        JSONObject login = UnityHost.answer(ValroVanSdkBridge.LOGIN);
        assertEquals("-1", login.getString("result_code"));
        assertEquals(-102, login.getInt("error_code"));
    }

    @Test
    public void logoutAnswersAndForgetsTheUser() throws Exception {
        loggedIn();
        host.run("logout");
        // The logout answer is "0", and the static curUserId is cleared to null.
        assertEquals("0", UnityHost.answer(ValroVanSdkBridge.LOGOUT).getString("result_code"));
        assertEquals(null, FusionSdkContext.curUserId);
    }

    @Test
    public void payOrdersOnTheFusionServerThenPays() throws Exception {
        loggedIn();
        host.run(PAY);
        // The pay answer is read only after approvePayment. The recorded request is re-parsed from
        // its toString form to compare order_id and amount.
        host.approvePayment();
        assertEquals("0", UnityHost.answer(ValroVanSdkBridge.PAY).getString("result_code"));
        JSONObject order = new JSONObject(SdkRoutes.RECEIVED.get("/sdk/pay/request").get(0).toString());
        assertEquals("cp-1", order.getString("order_id"));
        assertEquals("600", order.getString("amount"));
    }

    @Test
    public void exitAnswersTheExitType() throws Exception {
        host.run(INIT);
        host.run("exit");
        // Exit answers only exit_type, which is expected to equal EXIT_TYPE_GAME.
        assertEquals(ValroVanSdkBridge.EXIT_TYPE_GAME, UnityHost.answer(ValroVanSdkBridge.EXIT).getInt("exit_type"));
    }

    @Test
    public void pushTokenStaysTheSame() throws Exception {
        host.run("getPushToken");
        String token = UnityHost.answer(ValroVanSdkBridge.PUSH).getString("push_token");
        host.run("getPushToken");
        // The token must not be empty, and a second call must answer the same token.
        assertFalse(token.isEmpty());
        assertEquals(token, UnityHost.answer(ValroVanSdkBridge.PUSH).getString("push_token"));
    }

    @Test
    public void invokedMethodsAnswerThroughTheCompatCallback() throws Exception {
        host.run(INIT);
        // An invoked method answers under COMPAT_CALLBACK. Its campat_callback_key holds a JSON
        // string with the method name and its data, so that string is parsed again.
        host.run("invoke getChannelParm");
        JSONObject compat = new JSONObject(UnityHost.answer(ValroVanSdkBridge.COMPAT_CALLBACK).getString("campat_callback_key"));
        assertEquals("getChannelParm", compat.getString("method"));
        assertEquals("valrovan", compat.getJSONObject("data").getString("ln_channel"));
        // Direct valroVanInvokeMethod calls return strings instead of answering: the init access
        // token, and "0" for hasUserCenter.
        assertEquals(FusionSdkContext.initResult.getAccessToken(),
                sdk().valroVanInvokeMethod(host.game(), "getAccessToken", ""));
        assertEquals("0", sdk().valroVanInvokeMethod(host.game(), "hasUserCenter", ""));
        host.run("invoke setNotification {\"title\":\"t\",\"content\":\"c\",\"startTime\":\"2099-01-01\","
                + "\"endTime\":\"2099-01-02\",\"pushTime\":\"11:11\"}");
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // One setNotification call is expected to schedule exactly two alarms.
        assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());
        // Sending the next alarm's PendingIntent acts as the alarm going off, and settle runs the
        // host before the notifications are read.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        host.settle();
        NotificationManager notifications =
                (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The posted notification's text is the content "c" from the setNotification argument.
        assertEquals("c", shadowOf(notifications).getAllNotifications().get(0).extras.getString("android.text"));
    }

    private static com.valrovan.sdk.open.ValroVanSdk sdk() {
        // Passes null to getInstance; every caller here uses it only after the host has already
        // run INIT or loggedIn.
        return com.valrovan.sdk.open.ValroVanSdk.getInstance(null);
    }

    @Test
    public void backKeyIsAnswered() throws Exception {
        host.run("back");
        // The back key is answered under BACK with result_code "0".
        assertEquals("0", UnityHost.answer(ValroVanSdkBridge.BACK).getString("result_code"));
    }

    @Test
    public void uuidIsReturnedAndAnswered() throws Exception {
        Object uuid = host.run("getUuid");
        // getUuid both returns the value and answers it. The value is 32 lowercase hex characters,
        // and a second call returns the same one.
        assertEquals(uuid, UnityHost.answer(ValroVanSdkBridge.UUID).getString("uuid"));
        assertTrue(((String) uuid).matches("[0-9a-f]{32}"));
        assertEquals(uuid, host.run("getUuid"));
        // isEmulator is only checked for its type, a Boolean.
        assertTrue(host.run("isEmulator") instanceof Boolean);
    }

    @Test
    public void enteringTheGameCollectsTheRoleAndCountsOnlineTime() throws Exception {
        loggedIn();
        host.run(ROLE);
        // After ROLE, the role collect route got roleid r1, and the online route got seconds "1".
        assertEquals("r1", SdkRoutes.RECEIVED.get("/sdk/role/collect").get(0).getAsJsonObject().get("roleid").getAsString());
        assertEquals("1", SdkRoutes.RECEIVED.get("/sdk/user/online").get(0).getAsJsonObject().get("seconds").getAsString());
    }

    @Test
    public void aLogoutWhileStoppedEndsTheOnlineTimeCounter() throws Exception {
        loggedIn();
        host.run(ROLE);
        // The counter is read before onStop and logout, so the test keeps the task that ROLE
        // started even if the static field changes later.
        OnlineTimeTask counter = ReflectionHelpers.getStaticField(OnlineTimeTask.class, "sTask");
        sdk().onStop(host.game());
        host.run("logout");
        // Waits 2.5 s so the counter can finish before its status is checked.
        host.run("wait 2500");
        assertEquals(AsyncTask.Status.FINISHED, counter.getStatus());
    }

    @Test
    public void bindPhoneOpensTheRedirectedPage() throws Exception {
        loggedIn();
        host.run("invoke bindPhone");
        assertTrue(host.top() instanceof FloatWebViewActivity);
        // The page URL is GameServer.URL plus the bind path, with the init access token as a query
        // parameter.
        assertEquals(GameServer.URL + "/web/uc/user/bind?access_token=" + FusionSdkContext.initResult.getAccessToken(),
                host.top().getIntent().getStringExtra("url"));
    }

    @Test
    public void aDeniedCameraIsExplainedAndTheScanEnds() throws Exception {
        loggedIn();
        host.run("scan ext1");
        // Denying the camera permission shows an explanation in tv_per_content. Quitting returns
        // to ValroVanSdkUnityActivity, and no QR check reaches the server, so RECEIVED holds no
        // entry for that path.
        host.run("permission deny");
        assertEquals("扫描二维码需要您开启相机权限", ((TextView) host.view("tv_per_content")).getText().toString());
        host.run("click btn_per_quit");
        assertTrue(host.top() instanceof ValroVanSdkUnityActivity);
        assertEquals(null, SdkRoutes.RECEIVED.get("/pc/user/checkQrcode"));
    }

    @Test
    public void scanLogsThePcInAndSaysSo() throws Exception {
        loggedIn();
        host.run("scan ext1");
        host.run("permission grant");
        // A ticket from newQrTicket is typed and confirmed. The success toast must follow, and the
        // check request must carry the scan argument ext1 as cp_extension.
        host.run("type scan_input " + SdkRoutes.newQrTicket());
        host.run("click scan_done");
        assertEquals("扫码登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("ext1", SdkRoutes.RECEIVED.get("/pc/user/checkQrcode").get(0).getAsJsonObject().get("cp_extension").getAsString());
    }

    @Test
    public void aRestartDuringTheScanOpensNoSecondScanner() throws Exception {
        loggedIn();
        host.run("scan ext1");
        Activity asking = host.top();
        host.run("permission grant");
        // The player leaves the game and comes back: the screen under the scanner starts again.
        Instrumentation instrumentation = new Instrumentation();
        // Stop, restart, start is the order Android follows when a stopped activity comes back.
        // After it, the activity that asked for the camera must start nothing for a result.
        instrumentation.callActivityOnStop(asking);
        instrumentation.callActivityOnRestart(asking);
        instrumentation.callActivityOnStart(asking);
        assertEquals(null, shadowOf(asking).getNextStartedActivityForResult());
    }
}
