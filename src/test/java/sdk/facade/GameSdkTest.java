/*
 * Tests the GameSdk facade and SafeGameSdk against GameServer. setUp clears GameSdk.sdkApi, signs
 * account 1001 (age 20) in at ChannelService and builds a fresh activity. Listener answers become
 * strings in results, and each test compares the whole ordered list. Answers that come from the
 * server are delivered on the main looper, which await runs; the other facade tests reuse await.
 */
package sdk.facade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.meizu.gamesdk.model.callback.MzAuthInfoListener;
import com.meizu.gamesdk.model.callback.MzGetAuthInfoListener;
import com.meizu.gamesdk.model.callback.MzLoginListener;
import com.meizu.gamesdk.model.model.MzAccountInfo;
import com.meizu.gamesdk.model.model.MzAuthInfo;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.game.platform.net.HttpClient;
import channel.ChannelService;
import role.error.RoleInfoException;
import server.FacadeRoutes;
import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class GameSdkTest {
    /**
     * Code 4 and its message, written in loginListener's format with "-" for the missing account.
     */
    private static final String MAIN_THREAD_ONLY = "4 - 请在主线程调用登录";

    private final List<String> results = new ArrayList<>();
    /**
     * Each answer is "code uid msg", with "-" when no account came; a 1001 login gives "0 1001 "
     * plus the message.
     */
    private final MzLoginListener loginListener = (code, account, msg) ->
            results.add(code + " " + (account == null ? "-" : account.getUid()) + " " + msg);
    private Activity activity;

    /** Runs the main looper until done holds (answers come back from the server on it), 5 s at most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Each round idles the main looper and sleeps 10 ms, so 500 rounds allow about 5 s. On
        // timeout it returns without an error, and the caller's assertions then fail.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @BeforeClass
    public static void startServer() {
        System.setProperty(HttpClient.SERVER_PROPERTY, GameServer.URL);
        GameServer.start();
    }

    @AfterClass
    public static void stopServer() {
        GameServer.stop();
    }

    @Before
    public void setUp() {
        // Clears the static sdkApi so an earlier test's init does not carry over into this one.
        GameSdk.sdkApi = null;
        // Age 20 here is the age the getAuthInfo test expects back from the server.
        ChannelService.signIn(new ChannelService.Account("1001", "player", "s-1001", 20));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void initAndLogin() {
        GameSdk.init(activity, "app1", "secret");
        GameSdk.login(activity, loginListener);
    }

    @Test
    public void callsBeforeInitDoNothingAndInitStartsTheSdk() {
        // A login before init adds nothing to results. After init, the login answer is already
        // present without any await.
        GameSdk.login(activity, loginListener);
        assertEquals(List.of(), results);
        initAndLogin();
        assertEquals(List.of("0 1001 登录成功"), results);
    }

    @Test
    public void loginAnswersWithTheSignedInAccountOrFails() {
        initAndLogin();
        ChannelService.signOut();
        GameSdk.login(activity, loginListener);
        // After signOut, login answers code 1 with no account.
        assertEquals(List.of("0 1001 登录成功", "1 - 登录失败：没有登录的账号"), results);
    }

    @Test
    public void loginOffTheMainThreadReportsCode4OnTheMainThread() throws InterruptedException {
        GameSdk.init(activity, "app1", "secret");
        // Login from another thread adds nothing by the time join returns. The code 4 answer and
        // the toast appear only once the main looper is idled.
        Thread game = new Thread(() -> GameSdk.login(activity, loginListener));
        game.start();
        game.join();
        assertEquals(List.of(), results);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(MAIN_THREAD_ONLY), results);
        assertEquals("请在主线程调用登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginSafelyOffTheMainThreadReportsCode4AtOnce() throws InterruptedException {
        GameSdk.init(activity, "app1", "secret");
        // SafeGameSdk answers code 4 on the calling thread before join returns. Idling the looper
        // afterwards must add no second answer.
        Thread game = new Thread(() -> SafeGameSdk.loginSafely(activity, loginListener));
        game.start();
        game.join();
        assertEquals(List.of(MAIN_THREAD_ONLY), results);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(MAIN_THREAD_ONLY), results);
        assertEquals("请在主线程调用登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginSafelyOnTheMainThreadLogsIn() {
        GameSdk.init(activity, "app1", "secret");
        SafeGameSdk.loginSafely(activity, loginListener);
        assertEquals(List.of("0 1001 登录成功"), results);
    }

    @Test
    public void payIsUnpaidUnlessTheOrderWasPaid() {
        initAndLogin();
        // Only the order marked paid answers 0; the unpaid order answers 1, in the order the
        // orders were sent.
        ChannelService.markPaid("paid-1");
        for (String orderId : Arrays.asList("unpaid-1", "paid-1")) {
            Bundle order = new Bundle();
            order.putString("orderId", orderId);
            GameSdk.pay(activity, order, (code, payInfo, msg) -> results.add(code + " " + payInfo.getString("orderId") + " " + msg));
        }
        assertEquals(List.of("0 1001 登录成功", "1 unpaid-1 未支付", "0 paid-1 支付成功"), results);
    }

    @Test
    public void logoutSignsTheAccountOut() {
        initAndLogin();
        // Logout answers 0 with no account, and the login after it fails, so the channel account
        // was signed out.
        GameSdk.logout(activity, loginListener);
        GameSdk.login(activity, loginListener);
        assertEquals(List.of("0 1001 登录成功", "0 - 已退出登录", "1 - 登录失败：没有登录的账号"), results);
    }

    @Test
    public void exitReportsSuccess() {
        GameSdk.init(activity, "app1", "secret");
        GameSdk.exit(activity, code -> results.add("exit " + code));
        assertEquals(List.of("exit 0"), results);
    }

    @Test
    public void authenticateChecksTheAccountsRealName() {
        initAndLogin();
        // Account 1001 (age 20) passes authenticate. Account 1002, signed in with age 0, gets code
        // 1 from authenticateId.
        GameSdk.authenticate(activity, (code, msg) -> results.add(code + " " + msg));
        ChannelService.signIn(new ChannelService.Account("1002", "guest", "s-1002", 0));
        GameSdk.login(activity, loginListener);
        GameSdk.authenticateId(activity, (code, msg) -> results.add(code + " " + msg));
        assertEquals(List.of("0 1001 登录成功", "0 已实名认证", "0 1002 登录成功", "1 未实名认证"), results);
    }

    @Test
    public void getAuthInfoAsksTheServerForTheAccount() throws InterruptedException {
        MzAccountInfo[] account = new MzAccountInfo[1];
        GameSdk.init(activity, "app1", "secret");
        // The login listener fills account[0] synchronously, so the account is set before
        // getAuthInfo uses it.
        GameSdk.login(activity, (code, info, msg) -> account[0] = info);
        GameSdk.getAuthInfo(activity, "app1", account[0], new MzAuthInfoListener() {
            @Override
            public void onFailed(int code, String msg) {
                results.add("failed " + code);
            }

            @Override
            public void onSuccess(int code, MzAuthInfo authInfo) {
                results.add(code + " age " + authInfo.getAge());
            }
        });
        GameSdk.getAuthInfoWithCallback(activity, "app1", account[0], ageListener());
        // Both age answers come from the server on the main looper, so the test waits for two
        // results.
        await(() -> results.size() == 2);
        assertEquals(List.of("0 age 20", "0 age 20"), results);
    }

    @Test
    public void getAuthInfoWithoutAnAccountFailsWithCode3() {
        // A null account fails at once with code 3 on both calls, with no await needed.
        GameSdk.getAuthInfo(activity, "app1", null, new MzAuthInfoListener() {
            @Override
            public void onFailed(int code, String msg) {
                results.add(code + " " + msg);
            }

            @Override
            public void onSuccess(int code, MzAuthInfo authInfo) {
                results.add("success");
            }
        });
        GameSdk.getAuthInfoWithCallback(activity, "app1", null, ageListener());
        assertEquals(List.of("3 accountInfo can't be null", "3 accountInfo can't be null"), results);
    }

    private MzGetAuthInfoListener ageListener() {
        return new MzGetAuthInfoListener() {
            @Override
            public void fail(int code, String msg) {
                results.add(code + " " + msg);
            }

            @Override
            public void success(int code, int age) {
                results.add(code + " age " + age);
            }
        };
    }

    @Test
    public void submitRoleInfoSendsTheRoleUnderTheAccountsUid() throws Exception {
        initAndLogin();
        Bundle role = new Bundle();
        role.putString("roleId", "r1");
        role.putString("roleName", "Knight");
        GameSdk.submitRoleInfo(activity, role);
        // The role is stored under the logged-in uid 1001 and keyed by roleId r1.
        await(() -> FacadeRoutes.ROLES.containsKey("1001"));
        assertEquals("Knight", FacadeRoutes.ROLES.get("1001").get("r1").get("roleName"));
    }

    @Test
    public void submitRoleInfoRejectsEachMissingField() {
        GameSdk.init(activity, "app1", "secret");
        Bundle noRoleId = new Bundle();
        noRoleId.putString("roleName", "Knight");
        Bundle emptyRoleName = new Bundle();
        emptyRoleName.putString("roleId", "r1");
        emptyRoleName.putString("roleName", "");
        // Each bad Bundle throws RoleInfoException synchronously: a null Bundle, then no roleId,
        // then an empty roleName. The messages must appear in that order.
        for (Bundle role : Arrays.asList(null, noRoleId, emptyRoleName)) {
            try {
                GameSdk.submitRoleInfo(activity, role);
            } catch (RoleInfoException e) {
                results.add(e.getMessage());
            }
        }
        assertEquals(List.of("gameRoleInfo can't be null",
                "roleId can't be null or empty string! Please setRoleId before submitRoleInfo.",
                "roleName can't be null or empty string! Please setRoleName before submitRoleInfo."), results);
    }
}
