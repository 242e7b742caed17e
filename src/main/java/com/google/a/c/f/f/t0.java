package com.google.a.c.f.f;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * Owner of the measurement client: it connects to the measurement service of Play services, which
 * only the remote module offers, and logs the errors its tasks meet.
 */
final class t0 {
    static final String MODULE = "com.google.android.gms.measurement.dynamite";
    static boolean k_2;

    final String a;
    MeasurementService i;
    private final MeasurementService remote;

    t0(String logTag, MeasurementService remote) {
        this.a = logTag;
        this.remote = remote;
    }

    /** The service, when the remote module may be used and Play services has it. */
    MeasurementService a(Context context, boolean useRemote) {
        return useRemote && DynamiteModule.getRemoteVersion(context, MODULE) > 0 ? remote : null;
    }

    /** Whether the caller named both its app version and its origin. */
    static boolean access$3600(t0 owner, String appVersion, String origin) {
        return appVersion != null && origin != null;
    }

    /** Finds out whether Play services offers the remote module. */
    static void access$3200(Context context) {
        k_2 = DynamiteModule.getRemoteVersion(context, MODULE) > 0;
    }

    /** Logs an error a task met; only a fatal or reported one is logged. */
    static void access$3400(t0 owner, Exception error, boolean fatal, boolean report) {
        if (fatal || report) {
            Log.w(owner.a, "Error with data collection", error);
        }
    }
}
