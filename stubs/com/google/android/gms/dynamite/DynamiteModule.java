package com.google.android.gms.dynamite;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for Play services' DynamiteModule: the app bundles no module (local version 0), and the
 * remote version is that of the installed Play services package, 0 when it is not installed.
 */
public final class DynamiteModule {
    private DynamiteModule() {
    }

    public static int getLocalVersion(Context context, String module) {
        return 0;
    }

    public static int getRemoteVersion(Context context, String module) {
        try {
            return context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
