package com.valrovan.fix;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.File;

import dalvik.system.DexClassLoader;

/**
 * The patch entry. CompatApplication creates it from the LN_SDK_APPLICATION meta-data and hands
 * it the base context at start: the bundled base patch (/lnpatch.dex with its version
 * /lnpatch.info, beside this class) is copied out again when its version changed, the newest patch
 * of the app version (or else the base) is handed to the class loader, and old patches are
 * cleaned. A downloaded patch goes through {@link #load}.
 */
public class LnPatch extends Application {

    private static final String TAG = "ln-PatchManager";

    /** Loads the classes of the chosen patch, the app's own loader as its parent; null before start. */
    public static ClassLoader sPatchLoader;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The base patch is checked and copied out before the search, so the search can fall back
        // to it.
        PatchManager.tryLoadBase(this, PatchManager.checkBaseChanged(this));
        File dir = LnPatchContext.getPatchDir(this);
        // Null when no patch fits this app version; sPatchLoader then stays null.
        File[] patch = PatchManager.findValidPatch(this, dir, getVersion());
        if (patch != null) {
            // Android 14 refuses to load code from a writable file.
            patch[0].setReadOnly();
            // Optimized output goes into the patch folder itself. The app's loader is the parent.
            sPatchLoader = new DexClassLoader(patch[0].getPath(), dir.getPath(), null, getClassLoader());
        }
        // Cleaning runs only after the patch for this start has been chosen and loaded.
        PatchManager.clean(this).run();
    }

    /**
     * Installs a downloaded patch archive; the next start uses it.
     */
    public static void load(Context context, File apk) {
        // PatchManager hands back a Runnable. Running it here does the work on the calling thread.
        PatchManager.load(context, apk).run();
    }

    /**
     * Removes every patch.
     */
    public static void clear(Context context) {
        // Runs on the calling thread, like load.
        PatchManager.clear(context).run();
    }

    private String getVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "No version", e);
            // An unknown version goes to findValidPatch as an empty string.
            return "";
        }
    }
}
