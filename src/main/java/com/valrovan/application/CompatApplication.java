/*
 * Acts as the process's Application and passes its lifecycle on to further Application objects
 * named in the manifest meta-data. attachBaseContext reads the class names, builds instances with
 * their no-argument constructors, and attaches each to the same base context through reflection;
 * later callbacks are forwarded to them. Each callback runs first in this class, then in the game,
 * SDK and official delegates when present, then in the assist delegates in listed order. A
 * delegate that fails to load is logged and left out, and the rest still run.
 */
package com.valrovan.application;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CompatApplication extends Application {

    private static final String TAG = "ln-CompatApplication";

    /**
     * Meta-data keys whose values are fully qualified class names; the assist key holds a
     * comma-separated list.
     */
    private static final String META_OFFICIALAPP = "LN_OFFICIAL_APPLICATION";
    private static final String META_GAMEAPP = "LN_GAME_APPLICATION";
    private static final String META_SDKAPP = "LN_SDK_APPLICATION";
    private static final String META_ASSISTAPP = "LN_ASSIST_APPLICATION";

    /**
     * Each stays null when its key is absent or its class cannot be loaded, cast or constructed.
     */
    private Application gameApp = null;
    private Application sdkApp = null;
    private Application officialApp = null;
    /**
     * Filled in the order the names appear in the assist meta-data value.
     */
    private List<Application> assistApps = new ArrayList<>();

    @Override
    public Resources.Theme getTheme() {
        // Builds a fresh theme copied from the base one on every call, so changes made to a
        // returned theme are not seen by the next caller.
        Resources.Theme theme = getResources().newTheme();
        theme.setTo(super.getTheme());
        return theme;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Super must run first because setReferApplication needs the package manager from the base
        // context. MultiDex must be installed before Class.forName can find delegate classes in
        // secondary dex files.
        super.attachBaseContext(base);
        MultiDex.install(this);
        setReferApplication();
        if (gameApp != null) {
            // Delegates share this process's base context rather than getting their own.
            invokeAttachBaseContext(gameApp, base);
        }
        if (sdkApp != null) {
            invokeAttachBaseContext(sdkApp, base);
        }
        if (officialApp != null) {
            invokeAttachBaseContext(officialApp, base);
        }
        for (Application assistApp : assistApps) {
            invokeAttachBaseContext(assistApp, base);
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // LeakCanary
        installLeakCanary();
        // Delegates were already created and attached in attachBaseContext, which the framework
        // calls before onCreate.
        if (gameApp != null) {
            invokeOnCreate(gameApp);
        }
        if (sdkApp != null) {
            invokeOnCreate(sdkApp);
        }
        if (officialApp != null) {
            invokeOnCreate(officialApp);
        }
        for (Application assistApp : assistApps) {
            invokeOnCreate(assistApp);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (gameApp != null) {
            invokeOnConfigurationChanged(gameApp, newConfig);
        }
        if (sdkApp != null) {
            invokeOnConfigurationChanged(sdkApp, newConfig);
        }
        if (officialApp != null) {
            invokeOnConfigurationChanged(officialApp, newConfig);
        }
        for (Application assistApp : assistApps) {
            invokeOnConfigurationChanged(assistApp, newConfig);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (gameApp != null) {
            invokeOnLowMemory(gameApp);
        }
        if (sdkApp != null) {
            invokeOnLowMemory(sdkApp);
        }
        if (officialApp != null) {
            invokeOnLowMemory(officialApp);
        }
        for (Application assistApp : assistApps) {
            invokeOnLowMemory(assistApp);
        }
    }

    @Override
    public void onTerminate() {
        // The framework does not call this on production devices, so the delegates' onTerminate
        // runs only where the platform itself calls it, such as emulated processes.
        super.onTerminate();
        if (gameApp != null) {
            invokeOnTerminate(gameApp);
        }
        if (sdkApp != null) {
            invokeOnTerminate(sdkApp);
        }
        if (officialApp != null) {
            invokeOnTerminate(officialApp);
        }
        for (Application assistApp : assistApps) {
            invokeOnTerminate(assistApp);
        }
    }


    /**
     * Looks up the library by reflection so the app runs with or without it; a missing class is
     * skipped silently, while a failing install is printed and startup goes on.
     */
    private void installLeakCanary() {
        try {
            Class<?> clazzLeakCanary = Class.forName("com.squareup.leakcanary.LeakCanary");
            if (clazzLeakCanary != null) {
                try {
                    Method method__installLeakCanary = clazzLeakCanary.getDeclaredMethod(
                            "install", Application.class);
                    method__installLeakCanary.invoke(null, this);
                    Log.i(TAG, "LeakCanary installed");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (ClassNotFoundException e) {
            // ignore
        }
    }

    private void setReferApplication() {
        try {
            // GET_META_DATA is needed for appInfo.metaData to be filled; without it the bundle is
            // null and no delegate is created.
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            if (metaData == null) {
                Log.i(TAG, "No meta data");
                return;
            }
            if (metaData.containsKey(META_GAMEAPP)) {
                try {
                    // newInstance needs a public no-argument constructor; any failure here,
                    // including a class that is not an Application, is caught so the other keys
                    // are still read.
                    Class<?> gameAppClass = Class.forName(metaData.getString(META_GAMEAPP));
                    gameApp = (Application) gameAppClass.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (metaData.containsKey(META_SDKAPP)) {
                try {
                    Class<?> sdkAppClass = Class.forName(metaData.getString(META_SDKAPP));
                    sdkApp = (Application) sdkAppClass.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (metaData.containsKey(META_OFFICIALAPP)) {
                try {
                    Class<?> officialAppClass = Class.forName(metaData.getString(META_OFFICIALAPP));
                    officialApp = (Application) officialAppClass.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (metaData.containsKey(META_ASSISTAPP)) {
                // A value that is not a string yields null here, and the split then throws into
                // the outer catch, skipping the summary log but keeping any delegates already
                // built.
                String assistAppString = metaData.getString(META_ASSISTAPP);
                // Example: "a.One, b.Two," splits to "a.One" and " b.Two" because the trailing
                // empty piece is dropped, and trim removes the space, giving two delegates in that
                // order. An empty piece inside the list, as in "a.One,,b.Two", fails in
                // Class.forName and is skipped.
                String[] assistClazzs = assistAppString.split(",");
                for (String assistClazz : assistClazzs) {
                    try {
                        Class<?> assistAppClass = Class.forName(assistClazz.trim());
                        Application assistApp = (Application) assistAppClass.newInstance();
                        assistApps.add(assistApp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Summary log of what was loaded, e.g.
            // {"gameApp":"Game","sdkApp":"null","officialApp":"null","assistApps":"A,B"}.
            JSONObject jo = new JSONObject();
            jo.put("gameApp", gameApp == null ? "null" : gameApp.getClass().getSimpleName());
            jo.put("sdkApp", sdkApp == null ? "null" : sdkApp.getClass().getSimpleName());
            jo.put("officialApp", officialApp == null ? "null" : officialApp.getClass().getSimpleName());

            StringBuffer assistAppSb = new StringBuffer();
            for (Application app : assistApps) {
                assistAppSb.append(",").append(app.getClass().getSimpleName());
            }
            // Each name is prefixed with a comma, so substring(1) drops the first one; with no
            // assists the entry is an empty string.
            jo.put("assistApps", assistAppSb.length() == 0 ? "" : assistAppSb.substring(1));
            Log.i(TAG, "Application=" + jo.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void invokeOnCreate(Application app) {
        // Called directly because these lifecycle methods are public; only attachBaseContext needs
        // reflection.
        app.onCreate();
    }

    private void invokeOnTerminate(Application app) {
        app.onTerminate();
    }

    private void invokeOnLowMemory(Application app) {
        app.onLowMemory();
    }

    private void invokeOnConfigurationChanged(Application app,
                                              Configuration newConfig) {
        app.onConfigurationChanged(newConfig);
    }

    private void invokeAttachBaseContext(Application app, Context base) {
        try {
            // attachBaseContext is protected on ContextWrapper, so it is looked up there and made
            // accessible, and the lookup repeats on every call. If it fails, the error is printed
            // and the delegate stays without a base context while its other callbacks still run.
            Method method = ContextWrapper.class.getDeclaredMethod("attachBaseContext",
                    new Class[]{Context.class});
            method.setAccessible(true);
            method.invoke(app, base);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
