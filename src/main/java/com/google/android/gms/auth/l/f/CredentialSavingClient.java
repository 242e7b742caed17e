package com.google.android.gms.auth.l.f;

/**
 * Client that saves a password through Play services.
 */
public interface CredentialSavingClient {
    /**
     * Returns a Task, and the SavePasswordResult arrives when that task completes.
     */
    com.google.android.gms.tasks.Task<SavePasswordResult> savePassword(SavePasswordRequest request);
}
