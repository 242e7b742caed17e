/*
 * Drives each login path of the SDK end to end under Robolectric. Every test gets a fresh Official
 * from setUp, which restarts the local GameServer and clears the SDK's static state. The test then
 * calls Api as a game would, opens each screen the SDK asked for, and clicks or types into it by
 * view id name. Outcomes are read from the event strings Official records from the SDK callbacks,
 * from toasts, and from the SDK's saved preferences and users. Tests that change
 * OfficialRoutes.settings call init afterwards. Requests answer on real threads, so every step
 * that depends on the server goes through Official.await or agreeProtocol.
 */
package com.valrovan.official;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.valrovan.official.activity.AutoLoginActivity;
import com.valrovan.official.activity.NoticeDialogActivity;
import com.valrovan.official.activity.OverSeaAccountRegisterActivity;
import com.valrovan.official.activity.OverSeaLoginActivity;
import com.valrovan.official.activity.OverSeaSaveNoticeActivity;
import com.valrovan.official.activity.ProtocalDialogActivity;
import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.logic.UserManager;
import com.valrovan.official.open.Api;
import com.valrovan.official.open.CallbackHelper;
import com.valrovan.official.util.Base64Coder;
import com.valrovan.official.util.PreferencesHelper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.GameServer;
import server.OfficialRoutes;

import static com.valrovan.official.Official.click;
import static com.valrovan.official.Official.open;
import static com.valrovan.official.Official.started;
import static com.valrovan.official.Official.type;
import static com.valrovan.official.Official.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login jobs of the account SDK, from Api as the platforms call it, on the screens a player uses. */
@RunWith(RobolectricTestRunner.class)
public class ApiLoginTest {

    /**
     * Replaced before each test; the Official it holds owns the game activity and the list of
     * callback events the assertions read.
     */
    private Official sdk;

    @Before
    public void setUp() {
        sdk = Official.start();
    }

    /**
     * Runs once after the whole class. Each setUp already stops and restarts the server, so this
     * only releases the one left running by the last test.
     */
    @AfterClass
    public static void stopServer() {
        GameServer.stop();
    }

    @Test
    public void initThenRegisterAnAccountAndLogInWithIt() {
        // init waits until its callback arrives, so "init" is known to be the first recorded event
        // before anything else runs.
        sdk.init();
        assertEquals("init", sdk.last());
        assertTrue(ValroVanContext.isInitSucc());

        // With no saved account, the login call asks for the login screen; open builds that screen
        // from the intent the SDK started.
        Api.getInstance().valroVanLogin(sdk.game);
        OverSeaLoginActivity login = open(OverSeaLoginActivity.class);
        click(login, "ln_ovs_account_register_btn");
        OverSeaAccountRegisterActivity register = open(OverSeaAccountRegisterActivity.class);
        type(register, "ln_ovs_account_register_edt", "player01");
        type(register, "ln_ovs_account_register_psw_edt", "secret123");
        click(register, "ln_ovs_account_register_submit_btn");
        // The register request answers on a worker thread, so the test waits until the protocol
        // dialog has been asked for before opening it.
        Official.await(() -> started(ProtocalDialogActivity.class));
        click(open(ProtocalDialogActivity.class), "ln_fusion_protocal_agree");
        // Only agreeing to the protocol ends the login; the callback then records the registered
        // account name.
        assertEquals("login player01", sdk.last());
        assertTrue(ValroVanContext.isLogin);
    }

    @Test
    public void registeringATakenAccountFails() {
        // The account is made on the server through UserManager first, so the submit on the screen
        // below hits a name that already exists.
        sdk.init().register("player01", "secret123");
        OverSeaAccountRegisterActivity.startAccountRegister(sdk.game);
        OverSeaAccountRegisterActivity register = open(OverSeaAccountRegisterActivity.class);
        type(register, "ln_ovs_account_register_edt", "player01");
        type(register, "ln_ovs_account_register_psw_edt", "other123");
        click(register, "ln_ovs_account_register_submit_btn");
        // String.valueOf turns a missing toast into "null" instead of throwing, so the wait keeps
        // polling until the expected error toast shows.
        Official.await(() -> "账号已存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // No callback fired: the last event is still the one from init, because registering
        // through UserManager records nothing.
        assertEquals("init", sdk.last());
    }

    @Test
    public void accountLoginChecksThePasswordAndKeepsItEncodedOnce() {
        sdk.init().register("player02", "secret123");
        Api.getInstance().valroVanLogin(sdk.game);
        OverSeaLoginActivity login = open(OverSeaLoginActivity.class);
        // The login screen opens on another tab; this click switches to the account and password
        // fields.
        click(login, "ln_ovs_account_login_btn");
        type(login, "ln_ovs_login_account_edt", "player02");
        type(login, "ln_ovs_login_account_psw_edt", "wrong999");
        click(login, "ln_ovs_account_login_submit_btn");
        Official.await(() -> "密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A wrong password gives only a toast and no login callback.
        assertEquals("init", sdk.last());

        // The account field keeps its text, so only the password is typed again.
        type(login, "ln_ovs_login_account_psw_edt", "secret123");
        click(login, "ln_ovs_account_login_submit_btn");
        // Here events holds only "init" (size 1). A size above 1 therefore means the login
        // callback arrived, whether or not the protocol dialog came first.
        Official.agreeProtocol(() -> sdk.events.size() > 1);
        assertEquals("login player02", sdk.last());
        UserManager users = UserManager.getInstance(sdk.game);
        // The saved user keeps the password Base64-encoded once by Base64Coder, not as typed.
        assertEquals(Base64Coder.encodeString("secret123"), users.getLastLoginUser(sdk.game).getPassword());

        // a second game start logs in silently with the saved token, and the password stays encoded once
        Api.getInstance().valroVanLogin(sdk.game);
        // next waits for the first event after the current ones, so this second login must arrive
        // without any screen being opened.
        assertEquals("login player02", sdk.next());
        assertEquals(Base64Coder.encodeString("secret123"), users.getLastLoginUser(sdk.game).getPassword());
    }

    @Test
    public void emailCodeLogin() {
        sdk.init();
        Api.getInstance().valroVanLogin(sdk.game);
        OverSeaLoginActivity login = open(OverSeaLoginActivity.class);
        type(login, "ln_ovs_login_email_edt", "me@example.com");
        click(login, "ln_ovs_send_email_code_btn");
        // The wait ends once the server has issued a code for this address.
        Official.await(() -> OfficialRoutes.lastCode("me@example.com", "1") != null);
        // Picks a code that cannot match: if the server issued "000000" the test types "111111",
        // otherwise it types "000000".
        type(login, "ln_ovs_login_email_code_edt", "000000".equals(OfficialRoutes.lastCode("me@example.com", "1")) ? "111111" : "000000");
        click(login, "ln_ovs_email_login_submit_btn");
        Official.await(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // Now types the issued code itself, read back from the server routes.
        type(login, "ln_ovs_login_email_code_edt", OfficialRoutes.lastCode("me@example.com", "1"));
        click(login, "ln_ovs_email_login_submit_btn");
        Official.agreeProtocol(() -> sdk.events.size() > 1);
        assertEquals("login me@example.com", sdk.last());
    }

    @Test
    public void guestLoginShowsTheSaveNoticeOnceRegistered() {
        sdk.init();
        Api.getInstance().valroVanLogin(sdk.game);
        OverSeaLoginActivity login = open(OverSeaLoginActivity.class);
        // Before a guest login, the other_data preferences hold no guest entry.
        assertEquals("", new PreferencesHelper(sdk.game, "other_data").getString("guest", ""));
        click(login, "ln_ovs_guest_layout");
        Official.agreeProtocol(() -> started(OverSeaSaveNoticeActivity.class));
        // The guest login leaves a non-empty guest entry behind in those preferences.
        assertFalse(new PreferencesHelper(sdk.game, "other_data").getString("guest", "").isEmpty());
        OverSeaSaveNoticeActivity notice = open(OverSeaSaveNoticeActivity.class);
        // The notice shows the generated account and an 8-character password. The account text
        // shown is what the login callback must carry.
        String account = Official.text(notice, "ln_ovs_save_account_txt");
        assertEquals(8, Official.text(notice, "ln_ovs_save_psw_txt").length());
        click(notice, "ln_ovs_save_ok_btn");
        // The callback is recorded only after the notice's ok button, so the last event names the
        // account the notice showed.
        assertEquals("login " + account, sdk.last());
    }

    @Test
    public void cloudGameGuestLoginFailureReachesTheGame() {
        sdk.init();
        // The field is static, so the finally block puts it back to "0"; otherwise the value would
        // leak into later tests.
        ValroVanContext.clound_game = "2";
        try {
            // Stopping the server makes the request fail. That failure must reach the game's login
            // callback with code -303.
            GameServer.stop();
            Api.getInstance().valroVanLogin(sdk.game);
            // The message argument is evaluated first, so next waits for the event before last is
            // checked.
            assertTrue(sdk.next(), sdk.last().startsWith("login failed -303"));
        } finally {
            ValroVanContext.clound_game = "0";
        }
    }

    @Test
    public void facebookAndGoogleLoginThroughTheirSignInScreens() {
        sdk.init();
        Api.getInstance().valroVanLogin(sdk.game);
        OverSeaLoginActivity login = open(OverSeaLoginActivity.class);
        click(login, "ln_ovs_fb_layout");
        // Facebook sign-in is started for a result on the login screen itself, so that screen's
        // shadow holds the intent.
        Intent fb = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(LoginManager.ACTION_LOGIN, fb.getAction());
        // Handing back a cancel leaves a toast and no callback.
        shadowOf(login).receiveResult(fb, Activity.RESULT_CANCELED, null);
        assertEquals("Facebook登录已取消", String.valueOf(ShadowToast.getTextOfLatestToast()));

        click(login, "ln_ovs_fb_layout");
        fb = shadowOf(login).getNextStartedActivityForResult().intent;
        // A success result carrying an access token finishes the Facebook path; the protocol may
        // still be asked before the callback.
        shadowOf(login).receiveResult(fb, Activity.RESULT_OK, new Intent().putExtra("access_token", "fb-token-1"));
        Official.agreeProtocol(() -> sdk.events.size() > 1);
        assertTrue(sdk.last(), sdk.last().startsWith("login fb"));

        // Logging out and in again reopens the login screen for the second provider.
        Api.getInstance().valroVanLogout(sdk.game);
        Api.getInstance().valroVanLogin(sdk.game);
        login = open(OverSeaLoginActivity.class);
        click(login, "ln_ovs_google_layout");
        Intent google = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, google.getAction());
        shadowOf(login).receiveResult(google, Activity.RESULT_OK,
                new Intent().putExtra("id", "g123").putExtra("id_token", "google-id-token"));
        // The events so far are init, the Facebook login and the logout (3), so a fourth means the
        // Google login arrived.
        Official.agreeProtocol(() -> sdk.events.size() > 3);
        // The account is the Google id with a gg_ prefix.
        assertEquals("login gg_g123", sdk.last());

        // signed in already: the SDK signs out first and asks again, once
        Api.getInstance().valroVanLogout(sdk.game);
        Api.getInstance().valroVanLogin(sdk.game);
        login = open(OverSeaLoginActivity.class);
        click(login, "ln_ovs_google_layout");
        // Drains every result request the screen made and counts only the Google sign-in ones.
        int asked = 0;
        for (ShadowActivity.IntentForResult i; (i = shadowOf(login).getNextStartedActivityForResult()) != null; ) {
            if (GoogleSignIn.ACTION_SIGN_IN.equals(i.intent.getAction())) asked++;
        }
        assertEquals(1, asked);
    }

    @Test
    public void autoLoginScreenAndSwitchingAccount() {
        sdk.init().register("player03", "secret123");
        // This login saves player03, which makes the next login call open the auto-login screen.
        sdk.login("player03", "secret123");
        assertEquals("login player03", sdk.last());

        // The setting is changed before the next init, so the SDK reads it before this login.
        OfficialRoutes.settings.addProperty("login_sec", 3);
        sdk.init();
        Api.getInstance().valroVanLogin(sdk.game);
        open(AutoLoginActivity.class);
        // The auto-login screen logs the saved account in by itself; no button is clicked.
        Official.await(() -> "login player03".equals(sdk.last()));

        Api.getInstance().valroVanLogout(sdk.game);
        assertEquals("logout", sdk.last());
        // Logout sets is_logout in the autologin preferences. After that, the next login call
        // opens the plain login screen instead of auto-login.
        assertTrue(new PreferencesHelper(sdk.game, "autologin").getBoolean("is_logout", false));
        Api.getInstance().valroVanLogin(sdk.game);
        OverSeaLoginActivity login = open(OverSeaLoginActivity.class);
        // The screen fills in the saved account and the decoded password.
        assertEquals("player03", Official.text(login, "ln_ovs_login_account_edt"));
        assertEquals("secret123", Official.text(login, "ln_ovs_login_account_psw_edt"));
        click(login, "ln_ovs_account_login_submit_btn");
        Official.await(() -> "login player03".equals(sdk.last()));
        // Logging in from those filled fields must not encode the already encoded password a
        // second time.
        assertEquals(Base64Coder.encodeString("secret123"),
                UserManager.getInstance(sdk.game).getLastLoginUser(sdk.game).getPassword());
    }

    @Test
    public void switchingAccountBeforeAnyAccountIsSavedShowsThePlainLoginScreen() {
        sdk.init().register("player05", "secret123");
        // Logging out right after registering, before any login is saved, still leads the login
        // call to the account screen that sdk.login opens.
        Api.getInstance().valroVanLogout(sdk.game);
        sdk.login("player05", "secret123");
        assertEquals("login player05", sdk.last());
    }

    @Test
    public void loginBeforeInitFailsWith104() {
        // No init was called in this test, so login fails at once with -104.
        Api.getInstance().valroVanLogin(sdk.game);
        assertTrue(sdk.last(), sdk.last().startsWith("login failed -104"));
    }

    @Test
    public void disabledLoginShowsItsNoticeThenFails() {
        // With logins turned off, the server's login notice is shown first. Closing it ends the
        // login with a -102 failure.
        OfficialRoutes.settings.addProperty("is_login", false);
        OfficialRoutes.settings.addProperty("login_notice", "停服维护");
        sdk.init();
        Api.getInstance().valroVanLogin(sdk.game);
        NoticeDialogActivity notice = open(NoticeDialogActivity.class);
        assertEquals("停服维护", Official.text(notice, "ln_notice_msg"));
        click(notice, "ln_notice_close_btn");
        assertEquals("login failed -102 登录暂未开放", sdk.last());
    }

    @Test
    public void loginNoticeComesBeforeTheLoginScreen() {
        OfficialRoutes.settings.addProperty("login_notice", "新版本上线");
        sdk.init();
        Api.getInstance().valroVanLogin(sdk.game);
        NoticeDialogActivity notice = open(NoticeDialogActivity.class);
        // The login screen is not asked for while the notice is up, only after it closes.
        assertFalse(started(OverSeaLoginActivity.class));
        click(notice, "ln_notice_close_btn");
        assertTrue(started(OverSeaLoginActivity.class));
    }

    @Test
    public void theProtocolIsAskedOncePerVersionAndRefusingEndsTheLogin() {
        sdk.init().register("player04", "secret123");
        sdk.login("player04", "secret123");
        Api.getInstance().valroVanLogout(sdk.game);
        sdk.login("player04", "secret123");
        // open already removed the first dialog's intent, so started reports only a new request;
        // after one agreement, none comes.
        assertFalse(started(ProtocalDialogActivity.class));
        assertEquals("login player04", sdk.last());

        // A new protocol version, read by the following init, makes the next login ask again.
        OfficialRoutes.settings.addProperty("protocalVersion", "2");
        sdk.init();
        Api.getInstance().valroVanLogout(sdk.game);
        Api.getInstance().valroVanLogin(sdk.game);
        // The fields are filled from the saved account, so submitting straight away starts the
        // login.
        click(open(OverSeaLoginActivity.class), "ln_ovs_account_login_submit_btn");
        Official.await(() -> started(ProtocalDialogActivity.class));
        click(open(ProtocalDialogActivity.class), "ln_fusion_protocal_cancel");
        assertEquals("未同意用户协议，无法登录", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // Refusing the protocol ends in a logout callback rather than a login.
        assertEquals("logout", sdk.last());
    }

    @Test
    public void exitHandsBackToTheGameAtOnce() {
        // An array lets the anonymous listener set the flag. The flag is checked right after the
        // call, so the exit answer must come back synchronously.
        final boolean[] exited = {false};
        Api.getInstance().ValroVanExit(sdk.game, new CallbackHelper.OnExitListener() {
            public void onGameExit() {
                exited[0] = true;
            }

            public void onChannelExit() {
            }
        });
        assertTrue(exited[0]);
    }
}
