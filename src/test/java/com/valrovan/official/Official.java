/*
 * Plays the game's side of the SDK for the tests. start restarts GameServer, nulls the SDK's
 * singleton fields by reflection, resets ValroVanContext and builds the game activity, so each
 * test begins from empty state. The instance serves as the SDK's user, init and charge listener,
 * and turns every callback into one string in events, which tests read through last and next.
 * Static helpers find the screens the SDK asked for among Robolectric's started intents, build
 * them, and type into or click views by id name. await polls the main looper because requests
 * answer on real threads.
 */
package com.valrovan.official;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.valrovan.official.activity.OverSeaLoginActivity;
import com.valrovan.official.activity.ProtocalDialogActivity;
import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.dto.BaseResponse;
import com.valrovan.official.exception.ValroVanException;
import com.valrovan.official.logic.UserManager;
import com.valrovan.official.rx.IResponse;
import com.valrovan.official.open.Api;
import com.valrovan.official.open.CallbackHelper;
import com.valrovan.official.vo.AppInfo;
import com.valrovan.official.vo.CertResult;
import com.valrovan.official.vo.InitialResult;
import com.valrovan.official.vo.PayResult;
import com.valrovan.official.vo.UserBean;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the game's side of the account SDK. Starts the server stand-in with empty state,
 * clears the SDK's singletons, plays the game activity, records every callback, and acts on the
 * SDK's screens as a player would.
 */
public class Official implements CallbackHelper.OnUserListener, CallbackHelper.OnChargeListener,
        CallbackHelper.OnInitListener {

    /**
     * One string per callback: "init", "login <account>", "login failed <code> <msg>", "logout",
     * "paid <amount> <identify>" or "failed <code> <msg>".
     */
    public final List<String> events = new ArrayList<>();
    /**
     * A plain Robolectric activity that the SDK is called with; it is also set as
     * ValroVanContext.context.
     */
    public Activity game;

    public static Official start() {
        // The server is stopped first so it starts again with empty state.
        GameServer.stop();
        // other checkouts on this machine may hold the server's one port for a while
        for (int i = 0; ; i++) {
            try {
                GameServer.start();
                break;
            } catch (IllegalStateException busy) {
                // Tries once a second, up to 301 times (about five minutes), before rethrowing the
                // busy error; an interrupt gives up at once.
                if (i == 300) throw busy;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    throw busy;
                }
            }
        }
        // Each entry is a class under com.valrovan.official, with an optional field name after a
        // colon and sInstance when there is none. For example, "util.ResourcesUtil:resourcesUtil"
        // sets the field resourcesUtil to null. This drops the objects that earlier tests created
        // through these fields.
        for (String cls : new String[]{"open.Api", "logic.UserManager", "dao.UserDaoDbImpl", "dao.UserDaoPrefImpl",
                "logic.FloatManager:floatManager", "util.ResourcesUtil:resourcesUtil", "logic.SmsCountdownManager",
                "contract.impl.MobileRegistPresenter", "contract.impl.EmailRegistPresenter", "google.GoogleLoginManager",
                "google.GooglePayManager", "logic.PayManager", "logic.InitialManager"}) {
            String[] parts = cls.split(":");
            setStatic("com.valrovan.official." + parts[0], parts.length > 1 ? parts[1] : "sInstance", null);
        }
        // The static login, init and cert state is reset, with initStatus back to NEED_INIT.
        ValroVanContext.isLogin = false;
        ValroVanContext.appInfo = null;
        ValroVanContext.initResultBean = new InitialResult();
        ValroVanContext.currentUser = new UserBean();
        ValroVanContext.certResult = new CertResult();
        ValroVanContext.initStatus = ValroVanContext.NEED_INIT;
        CertResult.setCertCallback(null);
        // Intents left over from an earlier test would otherwise match started and open.
        started.clear();
        Official o = new Official();
        // Only the user listener is set here; init passes this object as the init listener, and
        // charges name it themselves.
        CallbackHelper.setOnUserListener(o);
        o.game = Robolectric.buildActivity(Activity.class).setup().get();
        ValroVanContext.context = o.game;
        return o;
    }

    private static void setStatic(String cls, String field, Object value) {
        try {
            // A missing class or field fails start with an IllegalStateException rather than going
            // on with stale state.
            Field f = Class.forName(cls).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static AppInfo appInfo() {
        // The same app id, secret, host and language are used for every init.
        AppInfo info = new AppInfo();
        info.setAppId("1");
        info.setAppSeceret("secret");
        info.setHost("local");
        info.setLanguage("zh");
        return info;
    }

    /** Init through Api, waiting for its answer. */
    public Official init() {
        // Counts events first, so the first event recorded after the call ends the wait, whatever
        // it is.
        int seen = events.size();
        Api.getInstance().valroVanInit(game, appInfo(), this);
        await(() -> events.size() > seen);
        return this;
    }

    /** Registers an account through the SDK's own register call. */
    public Official register(String account, String password) {
        final String[] done = {null};
        // Goes around the screens, so no protocol dialog is involved and no login event is
        // recorded.
        UserManager.getInstance(game).doAccountReg(game, account, password, new IResponse<BaseResponse>() {
            public void onStart() {
            }

            public void onError(ValroVanException e) {
                done[0] = e.getMessage();
            }

            public void onComplete(BaseResponse response) {
                done[0] = "ok";
            }
        });
        await(() -> done[0] != null);
        // A server error fails the test here, with the error's message as the actual value.
        assertEquals("ok", done[0]);
        return this;
    }

    /** Logs in through Api and the account tab of the login screen, agreeing to the protocol when asked. */
    public void login(String account, String password) {
        Api.getInstance().valroVanLogin(game);
        OverSeaLoginActivity screen = open(OverSeaLoginActivity.class);
        click(screen, "ln_ovs_account_login_btn");
        type(screen, "ln_ovs_login_account_edt", account);
        type(screen, "ln_ovs_login_account_psw_edt", password);
        // Counted right before submit, so only the answer to this click ends the wait.
        int seen = events.size();
        click(screen, "ln_ovs_account_login_submit_btn");
        agreeProtocol(() -> events.size() > seen);
    }

    /** Waits for done, agreeing to the protocol dialog if it comes first. */
    public static void agreeProtocol(BooleanSupplier done) {
        // Stops on either the result or a pending protocol request. The agree click follows only
        // when the result is not there yet, and nothing waits after that click.
        await(() -> done.getAsBoolean() || started(ProtocalDialogActivity.class));
        if (!done.getAsBoolean()) click(open(ProtocalDialogActivity.class), "ln_fusion_protocal_agree");
    }

    /** Runs the UI thread until the condition holds (requests run on real threads). */
    public static void await(BooleanSupplier done) {
        // Up to 1000 rounds, each running pending main-thread work and sleeping 10 ms, so at least
        // about 10 s pass before the timeout assert.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Waits for the next recorded event and returns it. */
    public String next() {
        int seen = events.size();
        await(() -> events.size() > seen);
        // Returns the first event added after the call, not the newest one.
        return events.get(seen);
    }

    public String last() {
        // Returns null while nothing has been recorded.
        return events.isEmpty() ? null : events.get(events.size() - 1);
    }

    /**
     * getNextStartedActivity removes each intent it returns, so drained intents are kept here
     * until open takes them; start clears this list.
     */
    private static final List<Intent> started = new ArrayList<>();

    /** Whether the SDK has asked for this screen (and it was not opened yet). */
    public static boolean started(Class<? extends Activity> cls) {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) started.add(i);
        for (Intent i : started) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return true;
        }
        return false;
    }

    /** Starts the screen the SDK asked for last, as Android would. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A open(Class<A> cls) {
        // Drains new intents first. Of the matching intents, the last one is used and all of them
        // are removed, so an older request for the same screen cannot be opened later.
        started(cls);
        Intent intent = null;
        for (Intent i : new ArrayList<>(started)) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                intent = i;
                started.remove(i);
            }
        }
        assertTrue(cls.getSimpleName() + " was not started", intent != null);
        // setup takes the activity through create, start and resume with the SDK's intent and its
        // extras.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static void type(Activity screen, String idName, String text) {
        ((TextView) view(screen, idName)).setText(text);
    }

    public static void click(Activity screen, String idName) {
        // performClick returns false when the view has no click listener, which fails the test;
        // idling the looper then runs whatever the click posted.
        assertTrue(view(screen, idName).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The float button the SDK put over the game. */
    public static com.valrovan.official.view.MyFloatView floatView() {
        android.view.WindowManager wm = (android.view.WindowManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.WINDOW_SERVICE);
        // Checks every view added to the application's window manager for a MyFloatView; if there
        // is none, it throws an AssertionError.
        for (View v : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews()) {
            if (v instanceof com.valrovan.official.view.MyFloatView) return (com.valrovan.official.view.MyFloatView) v;
        }
        throw new AssertionError("no float button");
    }

    public static String text(Activity screen, String idName) {
        return ((TextView) view(screen, idName)).getText().toString();
    }

    public static View view(Activity screen, String idName) {
        // Resolves the id name at run time in the screen's package. A view not found in the
        // activity is looked up in the latest dialog, but only while that dialog is showing.
        int id = screen.getResources().getIdentifier(idName, "id", screen.getPackageName());
        View v = screen.findViewById(id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (v == null && dialog != null && dialog.isShowing()) v = dialog.findViewById(id);
        assertTrue("no view " + idName, v != null);
        return v;
    }

    @Override
    public void onLoginSuccess(String account, String unionUid, String token) {
        events.add("login " + account);
    }

    @Override
    public void onLoginFailure(int code, String msg) {
        events.add("login failed " + code + " " + msg);
    }

    @Override
    public void onLogout() {
        events.add("logout");
    }

    @Override
    public void onSuccess(PayResult result) {
        events.add("paid " + result.getAmount() + " " + result.getPayIdentify());
    }

    @Override
    public void onSuccess() {
        events.add("init");
    }

    @Override
    public void onFailure(int code, String msg) {
        events.add("failed " + code + " " + msg);
    }
}
