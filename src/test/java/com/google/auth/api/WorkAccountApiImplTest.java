/*
 * Connects a WorkAccountClient through PlayServicesHost and runs WorkAccountApiImpl through one
 * account's life. Adding returns an account with the given name, the first removal succeeds, a
 * second removal of the same account ends with the shared failureStatus, and adding an empty name
 * ends with that same status and no account.
 */
package com.google.auth.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.auth.k.WorkAccountApi;
import com.google.android.gms.common.api.GoogleApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WorkAccountApiImplTest {
    @Test
    public void addedAccountComesBackAndRemovingEndsWithAStatus() {
        GoogleApiClient client = new GoogleApiClient(RuntimeEnvironment.getApplication(), null).addApi(WorkAccountApiImpl.API, null);
        PlayServicesHost.register((WorkAccountClient) client.clientOf(WorkAccountApiImpl.API));
        client.connect();
        shadowOf(Looper.getMainLooper()).idle();
        WorkAccountApiImpl api = new WorkAccountApiImpl();

        WorkAccountApi.AddAccountResult added = api.addWorkAccount(client, "bob@corp.example").await(1, TimeUnit.SECONDS);
        assertTrue(added.getStatus().isSuccess());
        assertEquals("bob@corp.example", added.getAccount().name);

        assertTrue(api.removeWorkAccount(client, added.getAccount()).await(1, TimeUnit.SECONDS).getStatus().isSuccess());
        // assertSame requires the very failureStatus object, not just an equal status code.
        assertSame(WorkAccountApiImpl.failureStatus, api.removeWorkAccount(client, added.getAccount()).await(1, TimeUnit.SECONDS).getStatus());

        // An empty name is refused: failureStatus and a null account.
        WorkAccountApi.AddAccountResult refused = api.addWorkAccount(client, "").await(1, TimeUnit.SECONDS);
        assertSame(WorkAccountApiImpl.failureStatus, refused.getStatus());
        assertNull(refused.getAccount());
    }
}
