package com.google.android.gms.measurement.internal;

import android.content.Context;

/** Stand-in for Play services' app id lookup: the app's google_app_id string resource, if any. */
public final class GoogleAppId {
    private GoogleAppId() {
    }

    public static String read(Context context) {
        int id = context.getResources().getIdentifier("google_app_id", "string", context.getPackageName());
        return id != 0 ? context.getString(id) : null;
    }
}
