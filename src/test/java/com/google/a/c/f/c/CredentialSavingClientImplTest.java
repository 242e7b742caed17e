/*
 * Drives CredentialSavingClientImpl.savePassword against a CredentialSavingServiceClient
 * registered with PlayServicesHost, then opens the PendingIntent in the SavePasswordResult to see
 * what the request carried. The id " alice " arrives as "alice", and a session id of 22 characters
 * is present even though both CredentialSavingOptions were built with a null session.
 */
package com.google.a.c.f.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.l.f.SavePasswordRequest;
import com.google.android.gms.auth.l.f.SavePasswordResult;
import com.google.android.gms.auth.l.f.SignInPassword;
import com.google.android.gms.auth.l.f.CredentialSavingOptions;
import com.google.android.gms.tasks.Task;
import com.google.auth.api.PlayServicesHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CredentialSavingClientImplTest {
    @Test
    public void savePasswordTaskEndsWithThePendingIntentOfTheResult() {
        Application app = RuntimeEnvironment.getApplication();
        PlayServicesHost.register(new CredentialSavingServiceClient(app, Looper.getMainLooper(), new CredentialSavingOptions(null), null, null, null));

        // The id is passed with a space on each side; the "id" extra checked below shows it
        // without them.
        Task<SavePasswordResult> task = new CredentialSavingClientImpl(app, new CredentialSavingOptions(null)).savePassword(new SavePasswordRequest(new SignInPassword(" alice ", "secret"), null));
        // Idling lets the save complete first; Task.getResult on a task that has not finished
        // throws instead of returning.
        shadowOf(Looper.getMainLooper()).idle();

        // getSavedIntent reads the intent the PendingIntent was built from, without sending it.
        Intent shown = shadowOf(task.getResult().getPendingIntent()).getSavedIntent();
        assertEquals("alice", shown.getStringExtra("id"));
        // The request went out with the fresh session id that CredentialSavingClientImpl gives each instance.
        assertEquals(22, shown.getStringExtra("session_id").length());
        assertTrue(task.isSuccessful());
    }
}
