/*
 * Checks that AdvertisingIdServiceStub.asInterface turns the binder that PlayServices.bind returns
 * for the advertising-id start intent into an AdvertisingIdServiceProxy, and that calls through it
 * reach the service: the id has 36 characters and repeats across calls, the tracking flag comes
 * back true, and a null binder yields null.
 */
package com.google.a.c.f.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.gms.host.PlayServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingIdServiceStubTest {
    @Test
    public void proxyAsksTheServiceOverItsBinder() throws Exception {
        // The binder comes straight from PlayServices.bind, not from a bindService call, so no
        // looper has to run before the proxy is used.
        IAdvertisingIdService service = AdvertisingIdServiceStub.asInterface(PlayServices.bind(RuntimeEnvironment.getApplication(), new Intent("com.google.android.gms.ads.identifier.service.START")));
        assertTrue(service instanceof AdvertisingIdServiceProxy);
        String id = service.getId();
        assertEquals(36, id.length());
        // Two calls return the same id, so the service keeps one id rather than making a new one
        // per call.
        assertEquals(id, service.getId());
        // AdvertisingIdServiceProxy always sends true, whatever it is given, and the service answers what it is sent.
        assertTrue(service.isLimitAdTrackingEnabled(false));
        assertTrue(service.e());
        assertNull(AdvertisingIdServiceStub.asInterface(null));
    }
}
