package com.google.a.c.f.f;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * The measurement client: it connects to the measurement service of Play services, which
 * only the remote module offers, and logs the errors its tasks meet.
 */
final class MeasurementClient {
    static final String MODULE = "com.google.android.gms.measurement.dynamite";
    /**
     * Static, so one check serves every client; only checkRemoteModule writes it.
     */
    static boolean remoteModuleOffered;

    final String logTag;
    MeasurementService service;
    private final MeasurementService remote;

    MeasurementClient(String logTag, MeasurementService remote) {
        this.logTag = logTag;
        this.remote = remote;
    }

    /** The service, when the remote module may be used and Play services has it. */
    MeasurementService connect(Context context, boolean useRemote) {
        // Null when useRemote is false or Play services reports no remote version.
        return useRemote && DynamiteModule.getRemoteVersion(context, MODULE) > 0 ? remote : null;
    }

    /** Whether the caller named both its app version and its origin. */
    static boolean hasAppVersionAndOrigin(MeasurementClient owner, String appVersion, String origin) {
        // owner is not consulted; only whether both values are present matters.
        return appVersion != null && origin != null;
    }

    /** Finds out whether Play services offers the remote module. */
    static void checkRemoteModule(Context context) {
        remoteModuleOffered = DynamiteModule.getRemoteVersion(context, MODULE) > 0;
    }

    /** Logs an error a task met; only a fatal or reported one is logged. */
    static void logError(MeasurementClient owner, Exception error, boolean fatal, boolean report) {
        // A non-fatal error that is not reported is dropped without a log.
        if (fatal || report) {
            Log.w(owner.logTag, "Error with data collection", error);
        }
    }
}
