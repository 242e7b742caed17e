/*
 * Runs a scripted session against the GameSdk facade. A GameActivity forwards each lifecycle step
 * to a LifecycleDelegate. Each non-blank, non-comment line of the calls file is split into a call
 * name and optional JSON, passed to call, and followed by a wait until a listener answers or a new
 * log under tag "a" appears. Listener results go through print, which counts them in answers, so
 * run can tell whether a line got any answer. The getAuthInfo lines reuse the app id saved by init
 * and the account saved by the last login, so init and login must come before them.
 */
package sdk.facade;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meizu.gamesdk.model.callback.MzAuthInfoListener;
import com.meizu.gamesdk.model.callback.MzGetAuthInfoListener;
import com.meizu.gamesdk.model.callback.MzLoginListener;
import com.meizu.gamesdk.model.model.MzAccountInfo;
import com.meizu.gamesdk.model.model.MzAuthInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import app.game.platform.net.HttpClient;
import channel.ChannelService;
import server.GameServer;

/**
 * The facade example: a game's part. It opens an activity holding a LifecycleDelegate, makes the
 * GameSdk calls of the file named by -Dcalls (one a line, arguments as JSON) and prints each
 * listener result and each exception. The line "signin {uid,name,session,age}" signs an account
 * in at the channel's sign-in stand-in, as a player would.
 * Start: mvn -q test -Dtest=GameSdkExample -Dcalls=src/test/resources/facade-calls.txt
 */
@RunWith(RobolectricTestRunner.class)
public class GameSdkExample {

    /** The game's activity: it forwards its lifecycle to a LifecycleDelegate, as a game does. */
    public static class GameActivity extends Activity {
        /**
         * Created in onCreate, with the overlay placed top right; every later lifecycle step goes
         * to this one delegate.
         */
        private LifecycleDelegate delegate;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // On the way up, super runs before the delegate; onPause, onStop and onDestroy reverse
            // this, with the delegate first.
            super.onCreate(savedInstanceState);
            delegate = new LifecycleDelegate(this, LifecycleDelegate.POSITION_TOP_RIGHT);
            delegate.onCreate();
        }

        @Override
        protected void onStart() {
            super.onStart();
            delegate.onStart();
        }

        @Override
        protected void onResume() {
            super.onResume();
            delegate.onResume();
        }

        @Override
        protected void onPause() {
            delegate.onPause();
            super.onPause();
        }

        @Override
        protected void onStop() {
            delegate.onStop();
            super.onStop();
        }

        @Override
        protected void onDestroy() {
            delegate.onDestroy();
            super.onDestroy();
        }
    }

    /**
     * Raised by print only; run compares it with its value before a call to see whether the call
     * answered.
     */
    private int answers;
    /**
     * Set by the init call and passed to both getAuthInfo calls; it is null if no init line came
     * first.
     */
    private String appId;
    /**
     * Updated only when a login answer carries an account, so a failed login keeps the previous
     * one.
     */
    private MzAccountInfo account;

    private void print(String line) {
        System.out.println("  " + line);
        answers++;
    }

    /**
     * Shared by login, loginSafely and logout, so a logout answer carrying an account also updates
     * account.
     */
    private final MzLoginListener loginListener = (code, info, msg) -> {
        if (info != null) {
            account = info;
        }
        print("onLoginResult code=" + code + " account=" + (info == null ? "null" : info.getUid() + "/" + info.getName()) + " msg=" + msg);
    };

    @Test
    public void run() throws Exception {
        // The property is set before start, so HttpClient already targets the local server.
        System.setProperty(HttpClient.SERVER_PROPERTY, GameServer.URL);
        GameServer.start();
        try {
            // setup runs create, start and resume. The line after it reports how many overlay
            // views the content view holds and whether the first one is visible.
            ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
            GameActivity activity = controller.get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            System.out.println("activity resumed; overlay views shown: " + content.getChildCount()
                    + (content.getChildAt(0).getVisibility() == View.VISIBLE ? " (visible)" : " (hidden)"));
            for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                // The line splits at its first space. For "init {\"appId\":\"1\"}", call is "init"
                // and args is that object. A line with no space gets null args, and a JSON value
                // that is not an object is passed as null.
                int space = line.indexOf(' ');
                String call = space < 0 ? line : line.substring(0, space);
                JsonElement args = space < 0 ? null : JsonParser.parseString(line.substring(space + 1));
                // Both counts are taken before the call, so only answers and tag "a" logs from
                // this line are seen.
                int before = answers;
                int logs = ShadowLog.getLogsForTag("a").size();
                try {
                    call(activity, call, args == null || !args.isJsonObject() ? null : args.getAsJsonObject());
                } catch (Exception e) {
                    // A failing call is printed and the loop moves to the next line without
                    // waiting.
                    System.out.println("  exception " + e);
                    continue;
                }
                // A line that neither answers nor logs waits the whole of await's 5 s before "(no
                // answer)" is printed.
                GameSdkTest.await(() -> answers > before || ShadowLog.getLogsForTag("a").size() > logs);
                List<ShadowLog.LogItem> submitLogs = ShadowLog.getLogsForTag("a");
                for (ShadowLog.LogItem item : submitLogs.subList(logs, submitLogs.size())) {
                    // Each new log is printed through print, so it also counts as an answer.
                    print("role submit: " + item.msg);
                }
                if (answers == before) {
                    System.out.println("  (no answer)");
                }
            }
            // Pause, stop and destroy run in that order, then the overlay views still attached are
            // counted.
            controller.pause().stop().destroy();
            System.out.println("activity destroyed; overlay views left: " + content.getChildCount());
        } finally {
            GameServer.stop();
        }
    }

    /**
     * Null JSON gives a null Bundle. Each value is stored as a string, so 600 becomes "600", and
     * values must be JSON primitives for getAsString to work.
     */
    private static Bundle bundle(JsonObject json) {
        if (json == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            bundle.putString(e.getKey(), e.getValue().getAsString());
        }
        return bundle;
    }

    /**
     * signin and init read fields from args, so either one without JSON throws, and run prints the
     * exception. The other calls ignore args, except pay and submitRoleInfo, which convert it to a
     * Bundle.
     */
    private void call(Activity activity, String call, JsonObject args) throws Exception {
        switch (call) {
            case "signin":
                ChannelService.signIn(new ChannelService.Account(args.get("uid").getAsString(), args.get("name").getAsString(),
                        args.get("session").getAsString(), args.get("age").getAsInt()));
                print("signed in at the channel: " + args.get("uid").getAsString());
                break;
            case "init":
                appId = args.get("appId").getAsString();
                GameSdk.init(activity, appId, args.get("appSecret").getAsString());
                print("init done");
                break;
            case "login":
                GameSdk.login(activity, loginListener);
                break;
            case "loginSafely":
                SafeGameSdk.loginSafely(activity, loginListener);
                break;
            case "pay":
                // payInfo can be null, and then the order id prints as null.
                GameSdk.pay(activity, bundle(args), (code, payInfo, msg) -> print("onPayResult code=" + code + " orderId="
                        + (payInfo == null ? null : payInfo.getString("orderId")) + " msg=" + msg));
                break;
            case "logout":
                GameSdk.logout(activity, loginListener);
                break;
            case "exit":
                GameSdk.exit(activity, code -> print("onExitResult code=" + code));
                break;
            case "authenticate":
                GameSdk.authenticate(activity, (code, msg) -> print("onAuthenticateResult code=" + code + " msg=" + msg));
                break;
            case "authenticateId":
                GameSdk.authenticateId(activity, (code, msg) -> print("onAuthenticateResult code=" + code + " msg=" + msg));
                break;
            case "getAuthInfo":
                GameSdk.getAuthInfo(activity, appId, account, new MzAuthInfoListener() {
                    @Override
                    public void onFailed(int code, String msg) {
                        print("onFailed code=" + code + " msg=" + msg);
                    }

                    @Override
                    public void onSuccess(int code, MzAuthInfo authInfo) {
                        print("onSuccess code=" + code + " age=" + authInfo.getAge());
                    }
                });
                break;
            case "getAuthInfoWithCallback":
                GameSdk.getAuthInfoWithCallback(activity, appId, account, new MzGetAuthInfoListener() {
                    @Override
                    public void fail(int code, String msg) {
                        print("fail code=" + code + " msg=" + msg);
                    }

                    @Override
                    public void success(int code, int age) {
                        print("success code=" + code + " age=" + age);
                    }
                });
                break;
            case "submitRoleInfo":
                GameSdk.submitRoleInfo(activity, bundle(args));
                break;
            default:
                // An unknown name prints nothing through print, so run still waits out await and
                // then reports no answer.
                System.out.println("  unknown call " + call);
        }
    }
}
