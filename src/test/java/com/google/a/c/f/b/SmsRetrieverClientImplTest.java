/*
 * Registers an SmsRetrieverApiClient with PlayServicesHost, then starts the SMS retriever twice
 * through one SmsRetrieverClientImpl. The first task succeeds, and the second fails with an
 * ApiException whose status code is 6.
 */
package com.google.a.c.f.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.auth.api.PlayServicesHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmsRetrieverClientImplTest {
    @Test
    public void taskCompletesWithTheServicesStatus() {
        Application app = RuntimeEnvironment.getApplication();
        // Registration comes first, so the service that answers the client's bind intent is in
        // place before any task is started.
        PlayServicesHost.register(new SmsRetrieverApiClient(app, Looper.getMainLooper(), null, null, null));
        SmsRetrieverClientImpl retriever = new SmsRetrieverClientImpl(app);

        Task<Void> first = retriever.startSmsRetriever();
        // The first task's outcome is read only after the main looper has run the work that the
        // start call queued.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isSuccessful());

        // The service listens once at a time: its failure status reaches the second task.
        Task<Void> second = retriever.startSmsRetriever();
        assertEquals(6, ((ApiException) second.getException()).getStatusCode());
    }
}
