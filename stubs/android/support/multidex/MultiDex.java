package android.support.multidex;

import android.content.Context;

/**
 * Stand-in for the support library's MultiDex (not served by a registry this build reads). From
 * Android 5.0 the runtime itself loads every classes*.dex of the app, so on those versions, the
 * only ones this SDK runs on, installing has nothing left to do.
 */
public final class MultiDex {

    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
