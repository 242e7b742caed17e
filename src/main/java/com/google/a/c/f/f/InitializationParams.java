/*
 * Immutable set of values that InitializeTask gathers and hands to MeasurementService.initialize,
 * along with the wrapped context and the task's timestamp.
 */
package com.google.a.c.f.f;

import android.os.Bundle;

/**
 * Parameters the measurement client initializes the service with.
 */
public final class InitializationParams {
    /**
     * InitializeTask always passes 39000 here.
     */
    public final long clientVersion;
    /**
     * The module version that InitializeTask picks from the local and remote module versions.
     */
    public final long moduleVersion;
    public final boolean preferLocal;
    public final String logTag;
    public final String appVersion;
    public final String origin;
    public final Bundle extras;
    public final String appId;

    InitializationParams(long clientVersion, long moduleVersion, boolean preferLocal, String logTag, String appVersion, String origin,
            Bundle extras, String appId) {
        this.clientVersion = clientVersion;
        this.moduleVersion = moduleVersion;
        this.preferLocal = preferLocal;
        this.logTag = logTag;
        this.appVersion = appVersion;
        this.origin = origin;
        this.extras = extras;
        this.appId = appId;
    }
}
