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

import com.google.android.gms.auth.l.b_2;
import com.google.android.gms.auth.l.h.c_2;
import com.google.android.gms.common.api.k;
import com.google.android.gms.common.internal.h;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AuthApiImplTest {
    private static k connected(String account) {
        k client = new k(RuntimeEnvironment.getApplication(), new h(account, Collections.singleton("email"))).a(b_2.c, null);
        PlayServicesHost.register((AuthServiceClient) client.clientOf(b_2.c));
        client.connect();
        shadowOf(Looper.getMainLooper()).idle();
        return client;
    }

    @Test
    public void tokenRequestEndsWithTheAccountsToken() {
        k client = connected("alice@example.com");
        com.google.android.gms.auth.l.h.b_2.b_3 first = new AuthApiImpl().a(client).await(1, TimeUnit.SECONDS);
        com.google.android.gms.auth.l.h.b_2.b_3 second = new AuthApiImpl().a(client).await(1, TimeUnit.SECONDS);
        assertTrue(first.e().isSuccess());
        assertNotNull(first.k());
        assertEquals(first.k(), second.k());
    }

    @Test
    public void tokenRequestWithoutAccountEndsWithFailureStatus() {
        com.google.android.gms.auth.l.h.b_2.b_3 result = new AuthApiImpl().a(connected(null)).await(1, TimeUnit.SECONDS);
        assertEquals(3006, result.e().getStatusCode());
        assertNull(result.k());
    }

    @Test
    public void proxyRequestEndsWithTheResponse() {
        byte[] body = "{\"q\":1}".getBytes();
        com.google.android.gms.auth.l.h.b_2.a_2 result = new AuthApiImpl()
                .a(connected("alice@example.com"), new c_2("https://example.com/api", "POST", body)).await(1, TimeUnit.SECONDS);
        assertTrue(result.e().isSuccess());
        assertEquals(200, result.j().statusCode);
        assertArrayEquals(body, result.j().body);
    }

    @Test
    public void callbackStubRefusesAnUnknownCode() throws Exception {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.auth.api.internal.IAuthCallbacks");
        assertFalse(new AuthCallbackAdapter().asBinder().transact(9, data, Parcel.obtain(), 0));
    }
}
