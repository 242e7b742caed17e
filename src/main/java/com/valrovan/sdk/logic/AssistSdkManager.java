package com.valrovan.sdk.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.json.JSONObject;

/**
 * Hands the host's lifecycle, pay, role and invoked calls on to the assist plugins packed with the
 * game: the classes named, comma-separated, by the ln_assist_plugins setting, each with a public
 * no-argument constructor and any of the methods below under the same name and parameters. A
 * game packed without plugins has none, and every call does nothing.
 */
public class AssistSdkManager {
    private static final String PLUGINS_KEY = "ln_assist_plugins";
    private static AssistSdkManager sInstance;
    private final List<Object> mPlugins = new ArrayList<>();

    private AssistSdkManager() {
    }

    /**
     * context is unused; synchronized ensures a single instance is created on the first call and
     * kept for the process.
     */
    public static synchronized AssistSdkManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AssistSdkManager();
        }
        return sInstance;
    }

    /** Loads the plugins named by the settings (once) and initialises them. */
    public void init(Activity activity, Properties properties) {
        // Plugins load only while the list is empty, so a second init adds no duplicates; if every
        // named class failed, a later init retries them all.
        if (mPlugins.isEmpty()) {
            // A missing setting means no plugins; names are trimmed, so "a, b" and "a,,b" both
            // load a and b.
            for (String name : properties.getProperty(PLUGINS_KEY, "").split(",")) {
                if (name.trim().isEmpty()) continue;
                try {
                    // A class that is missing, lacks a public no-argument constructor or throws on
                    // creation is logged and skipped; the rest still load.
                    mPlugins.add(Class.forName(name.trim()).getConstructor().newInstance());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Passed on every time init is called, even when loading was skipped.
        call("init", new Class[]{Activity.class, Properties.class}, activity, properties);
    }

    /** The first plugin answer that is not null, or null. */
    private Object call(String method, Class<?>[] types, Object... args) {
        // Every plugin is called in listed order; only the first non-null answer is kept, and
        // later ones are discarded.
        Object answer = null;
        for (Object plugin : mPlugins) {
            try {
                // getMethod needs a public method with exactly these parameter types; any other
                // signature counts as not taking the call.
                Method m = plugin.getClass().getMethod(method, types);
                Object result = m.invoke(plugin, args);
                if (answer == null) answer = result;
            } catch (NoSuchMethodException e) {
                // this plugin does not take the call
            } catch (Exception e) {
                // An exception from one plugin is logged, and the next plugin still runs.
                e.printStackTrace();
            }
        }
        return answer;
    }

    public Object invokeMethod(Activity activity, String method, String param) {
        return call("invokeMethod", new Class[]{Activity.class, String.class, String.class}, activity, method, param);
    }

    public void onPay(Activity activity, JSONObject order) {
        call("onPay", new Class[]{Activity.class, JSONObject.class}, activity, order);
    }

    public void onCollectData(Activity activity, JSONObject role) {
        call("onCollectData", new Class[]{Activity.class, JSONObject.class}, activity, role);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // int.class rather than Integer.class, so plugins declare primitive int parameters; invoke
        // unboxes the arguments.
        call("onActivityResult", new Class[]{int.class, int.class, Intent.class}, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        call("onRequestPermissionsResult", new Class[]{int.class, String[].class, int[].class},
                requestCode, permissions, grantResults);
    }

    public void onNewIntent(Intent intent) {
        call("onNewIntent", new Class[]{Intent.class}, intent);
    }

    public void onCreate(Activity activity) {
        call("onCreate", new Class[]{Activity.class}, activity);
    }

    public void onStart(Activity activity) {
        call("onStart", new Class[]{Activity.class}, activity);
    }

    public void onRestart(Activity activity) {
        call("onRestart", new Class[]{Activity.class}, activity);
    }

    public void onResume(Activity activity) {
        call("onResume", new Class[]{Activity.class}, activity);
    }

    public void onPause(Activity activity) {
        call("onPause", new Class[]{Activity.class}, activity);
    }

    public void onStop(Activity activity) {
        call("onStop", new Class[]{Activity.class}, activity);
    }

    public void onDestroy(Activity activity) {
        call("onDestroy", new Class[]{Activity.class}, activity);
    }

    public void onExit(Activity activity) {
        call("onExit", new Class[]{Activity.class}, activity);
    }
}
