/*
 * Runs CredentialsApiImpl through a GoogleApiClient that has the credentials API added and its
 * client registered with PlayServicesHost. The first test takes one credential through its whole
 * life: a request before any save ends with status 4, a save makes the next request return the
 * saved password, disableAutoSignIn makes the following request end with status 6 and no
 * credential, and a delete succeeds once, then ends with status 5. The second test builds the hint
 * picker intent and checks its action, the session id from the options and the parceled
 * HintRequest.
 */
package com.google.a.c.f.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.l.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.auth.api.PlayServicesHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CredentialsApiImplTest {
    @Test
    public void saveRequestDisableAndDeleteEndWithTheServicesAnswers() {
        GoogleApiClient client = new GoogleApiClient(RuntimeEnvironment.getApplication(), null).addApi(Auth.CREDENTIALS_API, new Auth.AuthCredentialsOptions("session-1"));
        // The client is registered before connect, so the connection finds the service that
        // answers its bind intent.
        PlayServicesHost.register(client.getClient(Auth.CREDENTIALS_CLIENT_KEY));
        client.connect();
        // Idling lets the connection finish before the first API call is made.
        shadowOf(Looper.getMainLooper()).idle();
        CredentialsApiImpl api = new CredentialsApiImpl();
        Credential alice = new Credential("alice", "secret");
        com.google.android.gms.auth.api.credentials.CredentialRequest passwords = new com.google.android.gms.auth.api.credentials.CredentialRequest(true);

        // Each expected code depends on the credential state that the earlier steps left behind,
        // so these steps only hold in this order.
        assertEquals(4, api.request(client, passwords).await(1, TimeUnit.SECONDS).getStatus().getStatusCode());
        assertTrue(api.save(client, alice).await(1, TimeUnit.SECONDS).getStatus().isSuccess());
        CredentialRequestResult found = api.request(client, passwords).await(1, TimeUnit.SECONDS);
        assertTrue(found.getStatus().isSuccess());
        assertEquals("secret", found.getCredential().getPassword());

        assertTrue(api.disableAutoSignIn(client).await(1, TimeUnit.SECONDS).getStatus().isSuccess());
        CredentialRequestResult mustChoose = api.request(client, passwords).await(1, TimeUnit.SECONDS);
        // After disableAutoSignIn the same request no longer returns the saved credential; it ends
        // with code 6 and a null credential.
        assertEquals(6, mustChoose.getStatus().getStatusCode());
        assertNull(mustChoose.getCredential());

        assertTrue(api.delete(client, alice).await(1, TimeUnit.SECONDS).getStatus().isSuccess());
        // Deleting the already deleted credential again ends with code 5 instead of success.
        assertEquals(5, api.delete(client, alice).await(1, TimeUnit.SECONDS).getStatus().getStatusCode());
    }

    @Test
    public void hintPickerIntentCarriesTheRequestAndSession() {
        GoogleApiClient client = new GoogleApiClient(RuntimeEnvironment.getApplication(), null).addApi(Auth.CREDENTIALS_API, new Auth.AuthCredentialsOptions("session-1"));
        // This client is neither registered nor connected, so the picker intent is built from the
        // client's options alone.
        PendingIntent picker = new CredentialsApiImpl().getHintPickerIntent(client, new HintRequest(true));
        Intent intent = shadowOf(picker).getSavedIntent();
        assertEquals("com.google.android.gms.auth.api.credentials.PICKER", intent.getAction());
        assertEquals("session-1", intent.getStringExtra("logSessionId"));
        assertTrue(intent.<HintRequest>getParcelableExtra("com.google.android.gms.credentials.HintRequest").isEmailAddressIdentifierSupported());
    }
}
