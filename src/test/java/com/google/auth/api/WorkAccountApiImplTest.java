package com.google.auth.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.auth.k.b_2;
import com.google.android.gms.common.api.k;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WorkAccountApiImplTest {
    @Test
    public void addedAccountComesBackAndRemovingEndsWithAStatus() {
        k client = new k(RuntimeEnvironment.getApplication(), null).a(WorkAccountApiImpl.API, null);
        PlayServicesHost.register((WorkAccountClient) client.clientOf(WorkAccountApiImpl.API));
        client.connect();
        shadowOf(Looper.getMainLooper()).idle();
        WorkAccountApiImpl api = new WorkAccountApiImpl();

        b_2.a_2 added = api.addWorkAccount(client, "bob@corp.example").await(1, TimeUnit.SECONDS);
        assertTrue(added.e().isSuccess());
        assertEquals("bob@corp.example", added.f().name);

        assertTrue(api.removeWorkAccount(client, added.f()).await(1, TimeUnit.SECONDS).e().isSuccess());
        assertSame(WorkAccountApiImpl.failureStatus, api.removeWorkAccount(client, added.f()).await(1, TimeUnit.SECONDS).e());

        b_2.a_2 refused = api.addWorkAccount(client, "").await(1, TimeUnit.SECONDS);
        assertSame(WorkAccountApiImpl.failureStatus, refused.e());
        assertNull(refused.f());
    }
}
