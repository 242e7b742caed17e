/*
 * Drives the account screens end to end against GameServer. Each test starts a fresh Official
 * harness, may change OfficialRoutes.settings, opens a screen, fills fields by resource name,
 * clicks buttons and waits for toasts or new events. Verification codes are read back with
 * OfficialRoutes.lastCode, whose second argument is the code kind as used here: 1 for SMS login, 2
 * for email register, 3 for password reset and 4 for email binding. sdk.init() records an "init"
 * event, so waiting for events.size() > 1 waits for a login report.
 */
package com.valrovan.official;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.valrovan.official.activity.AccountRegistActivity;
import com.valrovan.official.activity.CertActivity;
import com.valrovan.official.activity.CodeCountActivity;
import com.valrovan.official.activity.EmailBindActivity;
import com.valrovan.official.activity.OverSeaEmailRegisterActivity;
import com.valrovan.official.activity.OverSeaForgetPswActivity;
import com.valrovan.official.activity.OverSeaLoginActivity;
import com.valrovan.official.adapter.DropdownAdapter;
import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.contract.QuickLoginContract;
import com.valrovan.official.contract.impl.QuickLoginPresenter;
import com.valrovan.official.logic.FloatManager;
import com.valrovan.official.open.Api;
import com.valrovan.official.view.LnWebViewDialog;
import com.valrovan.official.view.MyFloatView;
import com.valrovan.official.vo.CertResult;
import com.valrovan.official.vo.UserBean;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.GameServer;
import server.OfficialRoutes;

import static com.valrovan.official.Official.click;
import static com.valrovan.official.Official.open;
import static com.valrovan.official.Official.started;
import static com.valrovan.official.Official.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The account screens reached from the login screen or started by the SDK: register, reset, bind, SMS, real name, float. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * A new harness is created before every test, so its events do not carry over between tests.
     */
    private Official sdk;

    @Before
    public void setUp() {
        sdk = Official.start();
    }

    @AfterClass
    public static void stopServer() {
        // The server is shared by all tests in the class and stopped only once, after the last
        // one.
        GameServer.stop();
    }

    private static String toast() {
        // Returns the latest toast text as a string, or "null" when no toast has been shown.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emailRegisterThenLogin() {
        sdk.init();
        OverSeaEmailRegisterActivity.startEmailRegister(sdk.game);
        OverSeaEmailRegisterActivity screen = open(OverSeaEmailRegisterActivity.class);
        type(screen, "ln_ovs_email_register_edt", "new@example.com");
        click(screen, "ln_ovs_send_email_register_code_btn");
        // Sending the code is asynchronous, so the test polls the server until the code exists
        // before typing it.
        Official.await(() -> OfficialRoutes.lastCode("new@example.com", "2") != null);
        type(screen, "ln_ovs_login_email_register_code_edt", OfficialRoutes.lastCode("new@example.com", "2"));
        type(screen, "ln_ovs_email_register_psw_edt", "secret123");
        click(screen, "ln_ovs_email_register_submit_btn");
        // agreeProtocol is given the condition that ends its wait: a login event following init.
        Official.agreeProtocol(() -> sdk.events.size() > 1);
        assertEquals("login new@example.com", sdk.last());
    }

    @Test
    public void forgotPasswordByEmailChecksTheAddressAndTheCode() {
        sdk.init();
        OverSeaEmailRegisterActivity.startEmailRegister(sdk.game);
        sdk.register("mailer01", "secret123");
        Api.getInstance().valroVanLogin(sdk.game);
        click(open(OverSeaLoginActivity.class), "ln_ovs_email_forget_psw_btn");
        OverSeaForgetPswActivity screen = open(OverSeaForgetPswActivity.class);
        // The address format is checked on the screen before any request is made, so the toast is
        // asserted without waiting.
        type(screen, "ln_ovs_forget_psw_edt", "not-an-email");
        click(screen, "ln_ovs_forget_psw_code_btn");
        assertEquals("邮箱格式不正确", toast());

        type(screen, "ln_ovs_forget_psw_edt", "mailer01@example.com");
        click(screen, "ln_ovs_forget_psw_code_btn");
        Official.await(() -> "验证码已发送，请查收邮件".equals(toast()));
        // A three-digit code is refused on the screen with the six-digit prompt, again with no
        // wait.
        type(screen, "ln_ovs_forget_psw__code_edt", "123");
        type(screen, "ln_ovs_forget_new_psw_edt", "newpass123");
        click(screen, "ln_ovs_forget_psw_submit_btn");
        assertEquals("请输入6位验证码", toast());

        // With the real code the request reaches the server, which must answer that this email
        // address is not registered.
        type(screen, "ln_ovs_forget_psw__code_edt", OfficialRoutes.lastCode("mailer01@example.com", "3"));
        click(screen, "ln_ovs_forget_psw_submit_btn");
        Official.await(() -> "该邮箱未注册".equals(toast()));
    }

    @Test
    public void resetPasswordOfAnEmailAccountThenLogInWithTheNewOne() {
        sdk.init();
        OverSeaForgetPswActivity.startForgetPsw(sdk.game);
        OverSeaEmailRegisterActivity.startEmailRegister(sdk.game);
        OverSeaEmailRegisterActivity register = open(OverSeaEmailRegisterActivity.class);
        type(register, "ln_ovs_email_register_edt", "reset@example.com");
        click(register, "ln_ovs_send_email_register_code_btn");
        Official.await(() -> OfficialRoutes.lastCode("reset@example.com", "2") != null);
        type(register, "ln_ovs_login_email_register_code_edt", OfficialRoutes.lastCode("reset@example.com", "2"));
        type(register, "ln_ovs_email_register_psw_edt", "oldpass123");
        click(register, "ln_ovs_email_register_submit_btn");
        Official.agreeProtocol(() -> sdk.events.size() > 1);
        // Logs out after the email registration so that the reset screen opened next can reset the
        // same address.
        Api.getInstance().valroVanLogout(sdk.game);

        OverSeaForgetPswActivity screen = open(OverSeaForgetPswActivity.class);
        type(screen, "ln_ovs_forget_psw_edt", "reset@example.com");
        click(screen, "ln_ovs_forget_psw_code_btn");
        Official.await(() -> OfficialRoutes.lastCode("reset@example.com", "3") != null);
        type(screen, "ln_ovs_forget_psw__code_edt", OfficialRoutes.lastCode("reset@example.com", "3"));
        type(screen, "ln_ovs_forget_new_psw_edt", "newpass123");
        // Events are counted before submitting, because a successful reset is expected to log in
        // and add one more event.
        int seen = sdk.events.size();
        click(screen, "ln_ovs_forget_psw_submit_btn");
        Official.await(() -> sdk.events.size() > seen);
        assertEquals("login reset@example.com", sdk.last());
    }

    @Test
    public void bindEmailAfterLoginWhenTheAppAsksForIt() {
        // With isEmail set, a successful login is expected to lead to EmailBindActivity, and the
        // login event is awaited only after binding.
        OfficialRoutes.settings.addProperty("isEmail", true);
        sdk.init().register("binder01", "secret123");
        Api.getInstance().valroVanLogin(sdk.game);
        OverSeaLoginActivity login = open(OverSeaLoginActivity.class);
        click(login, "ln_ovs_account_login_btn");
        type(login, "ln_ovs_login_account_edt", "binder01");
        type(login, "ln_ovs_login_account_psw_edt", "secret123");
        click(login, "ln_ovs_account_login_submit_btn");
        Official.agreeProtocol(() -> started(EmailBindActivity.class));
        EmailBindActivity bind = open(EmailBindActivity.class);
        type(bind, "ln5_edt_bind_email", "binder@example.com");
        click(bind, "ln5_btn_bind_email_code");
        Official.await(() -> OfficialRoutes.lastCode("binder@example.com", "4") != null);
        type(bind, "ln5_edt_bind_email_code", OfficialRoutes.lastCode("binder@example.com", "4"));
        click(bind, "ln5_btn_bind_email");
        Official.await(() -> sdk.events.size() > 1);
        assertEquals("login binder01", sdk.last());
        assertEquals("绑定成功", toast());
    }

    @Test
    public void smsCodeScreenLogsInOnTheSixthDigit() {
        sdk.init();
        // Starting the screen with a number sends the SMS code by itself, so the test only waits
        // for the code. Typing all six digits logs in without a submit click.
        CodeCountActivity.startIndex(sdk.game, "13800000000");
        CodeCountActivity screen = open(CodeCountActivity.class);
        Official.await(() -> OfficialRoutes.lastCode("13800000000", "1") != null);
        type(screen, "ln5_phone_code_edittext", OfficialRoutes.lastCode("13800000000", "1"));
        Official.agreeProtocol(() -> sdk.events.size() > 1);
        assertEquals("login 13800000000", sdk.last());
    }

    @Test
    public void olderAccountRegisterScreenChecksItsFieldsThenRegisters() {
        sdk.init();
        AccountRegistActivity.startAccountRegist(sdk.game);
        AccountRegistActivity screen = open(AccountRegistActivity.class);
        type(screen, "ln5_account_regist_accout_edt", "older01");
        type(screen, "ln5_account_regist_psw_edt", "secret123");
        // Mismatched passwords are reported first even though the account name is valid. Each
        // check is on the screen, so no wait is needed.
        type(screen, "ln5_account_regist_sure_psw_edt", "secret124");
        click(screen, "ln5_account_regist_submit_btn");
        assertEquals("两次输入的密码不一致，请检查", toast());
        // A one-character name with matching passwords hits the 6 to 20 letters-or-digits rule,
        // and only the restored name registers.
        type(screen, "ln5_account_regist_accout_edt", "x");
        type(screen, "ln5_account_regist_sure_psw_edt", "secret123");
        click(screen, "ln5_account_regist_submit_btn");
        assertEquals("账号须为6-20位字母或数字", toast());
        type(screen, "ln5_account_regist_accout_edt", "older01");
        click(screen, "ln5_account_regist_submit_btn");
        Official.agreeProtocol(() -> sdk.events.size() > 1);
        assertEquals("login older01", sdk.last());
    }

    @Test
    public void quickLoginWithASavedAccount() {
        sdk.init().register("quick01", "secret123").login("quick01", "secret123");
        // QuickView appends adapters, logged-in users and error texts to this list in arrival
        // order. Index 0 is therefore the account list and index 1 the quick login result, and an
        // error at index 1 would fail the cast.
        final List<Object> shown = new ArrayList<>();
        QuickLoginPresenter quick = new QuickLoginPresenter(sdk.game, new QuickView(shown));
        // The adapter is read immediately with no wait, so the account list is expected to be
        // shown synchronously.
        quick.getAccountList();
        DropdownAdapter accounts = (DropdownAdapter) shown.get(0);
        assertEquals("quick01", accounts.getItem(0).getAccount());
        assertEquals("quick01", quick.getLastAccount().getAccount());
        // Quick login is asynchronous, so the test waits for a second entry.
        quick.quickLogin();
        Official.await(() -> shown.size() > 1);
        assertEquals("quick01", ((UserBean) shown.get(1)).getAccount());
    }

    @Test
    public void realNameCheckDuringLogin() {
        // With isAntiAddiction set, login must pass through CertActivity before a login event is
        // sent.
        OfficialRoutes.settings.addProperty("isAntiAddiction", true);
        sdk.init().register("minor001", "secret123");
        Api.getInstance().valroVanLogin(sdk.game);
        OverSeaLoginActivity login = open(OverSeaLoginActivity.class);
        click(login, "ln_ovs_account_login_btn");
        type(login, "ln_ovs_login_account_edt", "minor001");
        type(login, "ln_ovs_login_account_psw_edt", "secret123");
        click(login, "ln_ovs_account_login_submit_btn");
        Official.agreeProtocol(() -> started(CertActivity.class));
        CertActivity cert = open(CertActivity.class);
        type(cert, "ln_cert_name_edt", "张三");
        // A five-digit ID is rejected with the invalid name-or-ID toast, and no login follows: the
        // last event is still init.
        type(cert, "ln_cert_idcard_edt", "12345");
        click(cert, "ln_cert_submit_btn");
        Official.await(() -> "姓名或身份证号有误".equals(toast()));
        assertEquals("init", sdk.last());
        // An 18-character ID passes, and then the login follows and the stored cert result has
        // force_cert_status 1.
        type(cert, "ln_cert_idcard_edt", "11010519491231002X");
        click(cert, "ln_cert_submit_btn");
        Official.await(() -> sdk.events.size() > 1);
        assertEquals("login minor001", sdk.last());
        assertEquals(1, ValroVanContext.certResult.getForce_cert_status());
    }

    @Test
    public void realNameScreenClosedTellsTheCallerItWasNotCertified() {
        final List<String> closed = new ArrayList<>();
        // The callback receives the certified, force and passed flags. Closing the screen without
        // submitting must report false, true, false.
        CertResult.setCertCallback((certified, force, passed, msg) -> closed.add(certified + " " + force + " " + passed));
        CertActivity.showCertUI(sdk.game, "请实名", 1, 2, true, true);
        click(open(CertActivity.class), "ln_cert_close_btn");
        assertEquals("false true false", closed.get(0));
    }

    @Test
    public void floatButtonOpensItsMenuPages() {
        sdk.init().register("floater1", "secret123").login("floater1", "secret123");
        // The float is shown after login. Its menu starts hidden, and one tap on the ball shows
        // its three buttons.
        FloatManager.getInstance(sdk.game).showFloat();
        MyFloatView ball = Official.floatView();
        ViewGroup menu = ball.findViewById(sdk.game.getResources().getIdentifier("ln_float_menu", "id", sdk.game.getPackageName()));
        assertEquals(View.GONE, menu.getVisibility());
        ball.findViewById(sdk.game.getResources().getIdentifier("ln_float_ball", "id", sdk.game.getPackageName())).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(3, menu.getChildCount());
        assertEquals("用户中心", ((Button) menu.getChildAt(0)).getText().toString());
        // The first button, the user center, must open its page in an LnWebViewDialog.
        menu.getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LnWebViewDialog);

        // Logging out must take the float view off the window.
        Api.getInstance().valroVanLogout(sdk.game);
        assertFalse(ball.isAttachedToWindow());
    }

    /**
     * Records only the callbacks the tests read. The other callbacks are left empty because
     * progress, last account and navigation are not checked.
     */
    static class QuickView implements QuickLoginContract.View {
        private final List<Object> shown;

        QuickView(List<Object> shown) {
            this.shown = shown;
        }

        public void showAccountList(DropdownAdapter adapter) {
            shown.add(adapter);
        }

        public void showLastAccount(UserBean user) {
        }

        public void toOtherLogin() {
        }

        public void onLoginSuccess(UserBean user) {
            shown.add(user);
        }

        public void showProgressDialog() {
        }

        public void hideProgressDialog() {
        }

        public void showError(String msg) {
            shown.add(msg);
        }

        public void quit() {
        }
    }
}
