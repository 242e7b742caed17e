package com.google.a.c.f.f;

/**
 * Activity callbacks of the measurement client, forwarded through its client.
 */
final class ActivityLifecycleCallbacks {
    final MeasurementClient client;

    /**
     * Holds the client that owns these callbacks.
     */
    ActivityLifecycleCallbacks(MeasurementClient owner) {
        this.client = owner;
    }
}
