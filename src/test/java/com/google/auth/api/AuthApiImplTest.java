/*
 * Runs AuthApiImpl against a GoogleApiClient whose AuthServiceClient is registered with
 * PlayServicesHost. With an account, token requests succeed and repeat the same non-null header;
 * without one, the result has status 3006 and no header. A proxy request comes back with status
 * code 200 and the body it sent, and the callbacks adapter refuses an unknown transaction code.
 */
package com.google.auth.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.auth.l.AuthProxy;
import com.google.android.gms.auth.l.h.ProxyRequest;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AuthApiImplTest {
    /**
     * Builds, registers, connects and idles in that order: registering comes before connect so the
     * bind finds the service, and idling lets the connection finish before the client is returned.
     * account may be null.
     */
    private static GoogleApiClient connected(String account) {
        GoogleApiClient client = new GoogleApiClient(RuntimeEnvironment.getApplication(), new ClientSettings(account, Collections.singleton("email"))).addApi(AuthProxy.API, null);
        PlayServicesHost.register((AuthServiceClient) client.clientOf(AuthProxy.API));
        client.connect();
        shadowOf(Looper.getMainLooper()).idle();
        return client;
    }

    @Test
    public void tokenRequestEndsWithTheAccountsToken() {
        GoogleApiClient client = connected("alice@example.com");
        // Each request uses a new AuthApiImpl, yet the headers match, so the header does not
        // depend on the AuthApiImpl instance.
        com.google.android.gms.auth.l.h.ProxyApi.SpatulaHeaderResult first = new AuthApiImpl().getSpatulaHeader(client).await(1, TimeUnit.SECONDS);
        com.google.android.gms.auth.l.h.ProxyApi.SpatulaHeaderResult second = new AuthApiImpl().getSpatulaHeader(client).await(1, TimeUnit.SECONDS);
        assertTrue(first.getStatus().isSuccess());
        assertNotNull(first.getSpatulaHeader());
        assertEquals(first.getSpatulaHeader(), second.getSpatulaHeader());
    }

    @Test
    public void tokenRequestWithoutAccountEndsWithFailureStatus() {
        // A null account in ClientSettings gives status 3006 and a null header.
        com.google.android.gms.auth.l.h.ProxyApi.SpatulaHeaderResult result = new AuthApiImpl().getSpatulaHeader(connected(null)).await(1, TimeUnit.SECONDS);
        assertEquals(3006, result.getStatus().getStatusCode());
        assertNull(result.getSpatulaHeader());
    }

    @Test
    public void proxyRequestEndsWithTheResponse() {
        byte[] body = "{\"q\":1}".getBytes();
        com.google.android.gms.auth.l.h.ProxyApi.ProxyResult result = new AuthApiImpl()
                .performProxyRequest(connected("alice@example.com"), new ProxyRequest("https://example.com/api", "POST", body)).await(1, TimeUnit.SECONDS);
        // The response echoes the request body byte for byte.
        assertTrue(result.getStatus().isSuccess());
        assertEquals(200, result.getResponse().statusCode);
        assertArrayEquals(body, result.getResponse().body);
    }

    @Test
    public void callbackStubRefusesAnUnknownCode() throws Exception {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.auth.api.internal.IAuthCallbacks");
        // The correct interface token is written, so code 9 alone makes transact return false.
        assertFalse(new AuthCallbackAdapter().asBinder().transact(9, data, Parcel.obtain(), 0));
    }
}
