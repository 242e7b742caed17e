package com.google.a.c.f.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.credentials.c_2;
import com.google.android.gms.auth.l.a_2;
import com.google.android.gms.common.api.k;
import com.google.auth.api.PlayServicesHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class i0Test {
    @Test
    public void saveRequestDisableAndDeleteEndWithTheServicesAnswers() {
        k client = new k(RuntimeEnvironment.getApplication(), null).a(a_2.b, new a_2.a_3("session-1"));
        PlayServicesHost.register(client.a(a_2.a));
        client.connect();
        shadowOf(Looper.getMainLooper()).idle();
        i0 api = new i0();
        Credential alice = new Credential("alice", "secret");
        com.google.android.gms.auth.api.credentials.a_2 passwords = new com.google.android.gms.auth.api.credentials.a_2(true);

        assertEquals(4, api.a(client, passwords).await(1, TimeUnit.SECONDS).e().getStatusCode());
        assertTrue(api.a(client, alice).await(1, TimeUnit.SECONDS).e().isSuccess());
        c_2 found = api.a(client, passwords).await(1, TimeUnit.SECONDS);
        assertTrue(found.e().isSuccess());
        assertEquals("secret", found.i().getPassword());

        assertTrue(api.a(client).await(1, TimeUnit.SECONDS).e().isSuccess());
        c_2 mustChoose = api.a(client, passwords).await(1, TimeUnit.SECONDS);
        assertEquals(6, mustChoose.e().getStatusCode());
        assertNull(mustChoose.i());

        assertTrue(api.b(client, alice).await(1, TimeUnit.SECONDS).e().isSuccess());
        assertEquals(5, api.b(client, alice).await(1, TimeUnit.SECONDS).e().getStatusCode());
    }

    @Test
    public void hintPickerIntentCarriesTheRequestAndSession() {
        k client = new k(RuntimeEnvironment.getApplication(), null).a(a_2.b, new a_2.a_3("session-1"));
        PendingIntent picker = new i0().a(client, new HintRequest(true));
        Intent intent = shadowOf(picker).getSavedIntent();
        assertEquals("com.google.android.gms.auth.api.credentials.PICKER", intent.getAction());
        assertEquals("session-1", intent.getStringExtra("logSessionId"));
        assertTrue(intent.<HintRequest>getParcelableExtra("com.google.android.gms.credentials.HintRequest").isEmailAddressIdentifierSupported());
    }
}
