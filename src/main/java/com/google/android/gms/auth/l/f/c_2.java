package com.google.android.gms.auth.l.f;

/**
 * Client that saves a password through Play services.
 */
public interface c_2 {
    com.google.android.gms.tasks.Task<g> a(f request);
}
