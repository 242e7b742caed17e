/*
 * Keeps a stack of Robolectric activity controllers with the game activity at the bottom and acts
 * as its player. run parses one text command, acts on the top screen or calls the bridge, then
 * settles. settle pumps the main looper; on each pass startScreens builds every activity the top
 * screen started, and closeScreens pops finished ones and hands their results back by request
 * code. The constructor resets SDK singletons, server routes and Unity's messages and reports
 * Wi-Fi before launching, so each host starts from launch state. The static lastCounter lets a new
 * host wait for the previous game's online-time task.
 */
package com.valrovan.unityplugins;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;
import com.valrovan.official.Official;
import com.valrovan.official.activity.PyWebViewActivity;
import com.valrovan.sdk.common.FusionSdkContext;
import com.valrovan.sdk.logic.AppCompatUpdateManager;
import com.valrovan.sdk.logic.AppUpdateManager;
import com.valrovan.sdk.logic.AssistSdkManager;
import com.valrovan.sdk.logic.OnlineTimeTask;
import com.valrovan.sdk.oknet.OkHttpAsyncTask;
import com.valrovan.sdk.open.ValroVanSdk;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import server.GameServer;
import server.SdkRoutes;

/**
 * Plays the Unity host under Robolectric: launches ValroVanSdkUnityActivity, makes the C# calls of
 * ValroVanSdkBridge, starts each screen the SDK opens as Android would (handing results back to the
 * screen that asked), and acts on the screen on top as a player would. Used by UnityHostExample
 * and the tests.
 */
public class UnityHost {

    /**
     * requestCode -1 means nobody waits for this screen's result; closeScreens only delivers
     * results for codes of 0 or more.
     */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    /**
     * Static so it outlives the host that saw it; resetSdk in the next constructor waits on it.
     */
    private static OnlineTimeTask lastCounter;
    private final List<Screen> screens = new ArrayList<>();
    /**
     * Baseline taken at construction, so only toasts shown after it are printed.
     */
    private int toasts = ShadowToast.shownToastCount();

    public UnityHost() {
        // Official.start runs first; resetSdk then clears the SDK side.
        Official.start();
        resetSdk();
        // The device is on Wi-Fi (Robolectric's default network has no type name).
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        // setup takes the game activity through create, start and resume; -1 marks it as never
        // owed a result.
        screens.add(new Screen(Robolectric.buildActivity(ValroVanSdkUnityActivity.class).setup(), -1));
        // Lets start-up work, and any screen it opens, finish before the constructor returns.
        settle();
    }

    public ValroVanSdkUnityActivity game() {
        return (ValroVanSdkUnityActivity) screens.get(0).controller.get();
    }

    public Activity top() {
        return screens.get(screens.size() - 1).controller.get();
    }

    /** One line of a calls file; returns what a bridge or assist call returned, or null. */
    public Object run(String line) throws Exception {
        // Splits once at the first whitespace: "type ln_x hello world" gives the verb "type" and
        // "ln_x hello world", which type splits again into the id ln_x and the text "hello world".
        String[] words = line.trim().split("\\s+", 2);
        String rest = words.length > 1 ? words[1] : "";
        Object result = null;
        switch (words[0]) {
            case "type": {
                String[] a = rest.split("\\s+", 2);
                ((TextView) view(a[0])).setText(a.length > 1 ? a[1] : "");
                break;
            }
            case "click":
                view(rest).performClick();
                break;
            case "shot":
                shot(rest);
                break;
            case "permission":
                answerPermissions("grant".equals(rest));
                break;
            case "back":
                top().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                break;
            case "wait":
                // Settles repeatedly until the given milliseconds of wall time pass; a single
                // settle can run up to 10 s, so a wait can overrun.
                long end = System.currentTimeMillis() + Long.parseLong(rest);
                while (System.currentTimeMillis() < end) settle();
                break;
            case "assist":
                result = assist(rest.split("\\s+"));
                break;
            case "invoke": {
                String[] a = rest.split("\\s+", 2);
                ValroVanSdkBridge.valrovanInvokeMethod(a[0], a.length > 1 ? a[1] : "");
                break;
            }
            default:
                // Any other verb is taken as a bridge method name.
                result = bridge(words[0], rest);
        }
        settle();
        // sTask is read after every command; a null value does not erase the last task seen.
        OnlineTimeTask counter = ReflectionHelpers.getStaticField(OnlineTimeTask.class, "sTask");
        if (counter != null) lastCounter = counter;
        return result;
    }

    private static Object bridge(String name, String arg) throws Exception {
        for (Method m : ValroVanSdkBridge.class.getMethods()) {
            // Picks by name and arity: an empty rest selects a no-argument method, otherwise one
            // with a single parameter, and the first match found by getMethods is used.
            if (m.getName().equals(name) && m.getParameterCount() == (arg.isEmpty() ? 0 : 1)) {
                return arg.isEmpty() ? m.invoke(null) : m.invoke(null, arg);
            }
        }
        // No bridge method has that name with that parameter count.
        throw new IllegalArgumentException("no bridge call " + name);
    }

    /** Calls a public static method of ValroVanAssist (brought in by another part) by reflection. */
    private Object assist(String[] words) throws Exception {
        Class<?> cls = Class.forName("com.valrovan.assist.sdk.leniuassistsdk.base.ValroVanAssist");
        for (Method m : cls.getMethods()) {
            Class<?>[] types = m.getParameterTypes();
            int wordsNeeded = 0;
            // Context parameters are filled with the top screen, so only the others need words: a
            // method taking (Context, String, int) needs two, as in "assist name abc 3".
            for (Class<?> t : types) if (!android.content.Context.class.isAssignableFrom(t)) wordsNeeded++;
            if (!m.getName().equals(words[0]) || wordsNeeded != words.length - 1) continue;
            Object[] args = new Object[types.length];
            int w = 1;
            for (int i = 0; i < types.length; i++) {
                Class<?> t = types[i];
                if (android.content.Context.class.isAssignableFrom(t)) args[i] = top();
                else if (t == boolean.class) args[i] = Boolean.parseBoolean(words[w++]);
                else if (t == int.class) args[i] = Integer.parseInt(words[w++]);
                else if (t == String[].class) args[i] = words[w++].split(",");
                else args[i] = words[w++];
            }
            return m.invoke(null, args);
        }
        // No method of that name takes that many words.
        throw new IllegalArgumentException("no ValroVanAssist." + words[0] + " for " + (words.length - 1) + " words");
    }

    /** The player answers the permission prompt of the screen on top. */
    private void answerPermissions(boolean grant) {
        Activity activity = top();
        // If the top screen never asked for a permission, this is null and the next line throws.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Granted at the application level as well, so later permission checks see the grant
        // before the result is delivered.
        if (grant) shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The root view of what is on top: a showing dialog, else the top screen. */
    public View window() {
        // The latest dialog created is used only while it is showing; otherwise the top screen's
        // window is.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) return dialog.getWindow().getDecorView();
        return top().getWindow().getDecorView();
    }

    public View view(String idName) {
        Activity activity = top();
        // getIdentifier gives 0 for an unknown name; the lookup is skipped and the error names the
        // id and the top screen's class.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = id == 0 ? null : window().findViewById(id);
        if (view == null) throw new IllegalStateException("no view " + idName + " on " + activity.getClass().getSimpleName());
        return view;
    }

    public void shot(String file) throws IOException {
        View root = window();
        if (root != top().getWindow().getDecorView()) {
            // A dialog's window is laid out as Android would: most of the screen's width.
            int w = root.getResources().getDisplayMetrics().widthPixels * 9 / 10;
            int h = root.getResources().getDisplayMetrics().heightPixels;
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        // At least one pixel each way, since createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("shot " + file + " " + top().getClass().getSimpleName());
    }

    /**
     * Runs the main looper until the SDK's background work has answered and no screen is started or
     * finished any more (at most 10 s).
     */
    public void settle() {
        // Returns after 300 ms with no screen started or closed and no new toast; any change
        // restarts that quiet period, and the loop gives up after 10 s in all.
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Non-short-circuit | runs all three checks on every pass, so a start does not delay
            // closing screens or printing toasts.
            if (startScreens() | closeScreens() | printToasts()) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 300) {
                return;
            }
            try {
                // The pause gives background threads, such as HTTP tasks, time to post their
                // answers to the looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private boolean startScreens() {
        boolean changed = false;
        ShadowActivity.IntentForResult started;
        // Drains every start the top screen recorded; each new screen becomes the top for the next
        // iteration.
        while ((started = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            Intent intent = started.intent;
            Class<?> cls = null;
            try {
                // An intent without a component, or naming a class that is not an Activity, is
                // printed and not launched.
                if (intent.getComponent() != null) cls = Class.forName(intent.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                cls = null;
            }
            if (cls == null || !Activity.class.isAssignableFrom(cls)) {
                System.out.println("start " + intent);
                continue;
            }
            // The current top is paused before the new screen is built, as Android does.
            screens.get(screens.size() - 1).controller.pause();
            @SuppressWarnings("unchecked")
            ActivityController<? extends Activity> c =
                    Robolectric.buildActivity((Class<? extends Activity>) cls, intent).setup();
            screens.add(new Screen(c, started.requestCode));
            System.out.println("screen " + cls.getSimpleName());
            changed = true;
        }
        return changed;
    }

    private boolean closeScreens() {
        boolean changed = false;
        // Pops finishing screens one by one but never the game at index 0.
        while (screens.size() > 1 && top().isFinishing()) {
            Screen done = screens.remove(screens.size() - 1);
            ShadowActivity shadow = shadowOf(done.controller.get());
            // The finished screen is taken down before its result goes to the screen below, which
            // is then resumed.
            done.controller.pause().stop().destroy();
            ActivityController<? extends Activity> caller = screens.get(screens.size() - 1).controller;
            if (done.requestCode >= 0) {
                shadowOf(caller.get()).callOnActivityResult(done.requestCode, shadow.getResultCode(), shadow.getResultIntent());
            }
            caller.resume();
            changed = true;
        }
        return changed;
    }

    private boolean printToasts() {
        // Only the latest toast's text is printed, even if several were shown since the last
        // check.
        if (ShadowToast.shownToastCount() == toasts) return false;
        toasts = ShadowToast.shownToastCount();
        System.out.println("Toast " + ShadowToast.getTextOfLatestToast());
        return true;
    }

    /**
     * Starts the server stand-in, waiting up to a minute while another run on this machine holds
     * its port.
     */
    public static void startServer() throws InterruptedException {
        // Up to 121 attempts 500 ms apart, about a minute; after the last one the
        // IllegalStateException is rethrown.
        for (int i = 0; ; i++) {
            try {
                GameServer.start();
                return;
            } catch (IllegalStateException e) {
                if (i == 120) throw e;
                Thread.sleep(500);
            }
        }
    }

    /**
     * A fresh process for the SDK: its singletons and state as at launch, the server's too (the
     * account SDK's are reset by Official.start).
     */
    private static void resetSdk() {
        // The online-time counter of an earlier game reports its last seconds before it ends.
        OnlineTimeTask.exit();
        // Waits up to 150 passes of 20 ms, about 3 s, idling the looper until the previous task
        // finishes.
        OnlineTimeTask counter = lastCounter;
        lastCounter = null;
        for (int i = 0; counter != null && counter.getStatus() != AsyncTask.Status.FINISHED && i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        // HTTP tasks are stopped and the looper idled so their posted callbacks run before the
        // singletons below are cleared.
        OkHttpAsyncTask.stopAllHttpTask();
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing each sInstance field makes the next getInstance build a fresh object.
        ReflectionHelpers.setStaticField(ValroVanSdk.class, "sInstance", null);
        for (Class<?> c : new Class<?>[]{AppCompatUpdateManager.class, AppUpdateManager.class, AssistSdkManager.class}) {
            ReflectionHelpers.setStaticField(c, "sInstance", null);
        }
        FusionSdkContext.initResult = null;
        FusionSdkContext.checkCompatUpdateRsp = null;
        FusionSdkContext.checkUpdateRsp = null;
        FusionSdkContext.checkDiffUpdateRsp = null;
        FusionSdkContext.curUserId = null;
        FusionSdkContext.curToken = null;
        SdkRoutes.reset();
        // Locks the same list messages() locks while clearing it.
        synchronized (UnityPlayer.messages) {
            UnityPlayer.messages.clear();
        }
    }

    /** Logs a new player in through the account screens: register, then agree to the protocol. */
    public void registerAndLogin(String account, String password) throws Exception {
        // Opens the login screen, switches to registration, fills account and password, submits,
        // then agrees to the protocol screen that follows.
        run("login");
        run("click ln_ovs_account_register_btn");
        run("type ln_ovs_account_register_edt " + account);
        run("type ln_ovs_account_register_psw_edt " + password);
        run("click ln_ovs_account_register_submit_btn");
        run("click ln_fusion_protocal_agree");
    }

    /** The payment service approves the charge on the pay page on top (a test's own call). */
    public void approvePayment() {
        // Needs the pay page on top with its WebView ln_py_web; paySuccess is called on the
        // registered script interface directly, then the host settles.
        WebView page = (WebView) view("ln_py_web");
        ((PyWebViewActivity) shadowOf(page).getJavascriptInterface(PyWebViewActivity.JS_NAME)).paySuccess();
        settle();
    }

    /** The last answer Unity got for an action code, or null. */
    public static JSONObject answer(String actionCode) throws JSONException {
        JSONObject last = null;
        for (String message : messages()) {
            // Each message's JSON starts at its first '{'; a message without one makes substring
            // throw. A later match replaces an earlier one, so the last answer wins.
            JSONObject json = new JSONObject(message.substring(message.indexOf('{')));
            if (actionCode.equals(json.getString(ValroVanSdkBridge.ACTION_CODE_KEY))) last = json;
        }
        return last;
    }

    /** The messages Unity got so far. */
    public static List<String> messages() {
        synchronized (UnityPlayer.messages) {
            // Returns a copy made under the lock, so callers can iterate without holding it.
            return new ArrayList<>(UnityPlayer.messages);
        }
    }
}
