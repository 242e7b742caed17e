package com.google.a.c.f.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.l.f.f;
import com.google.android.gms.auth.l.f.g;
import com.google.android.gms.auth.l.f.j;
import com.google.android.gms.auth.l.f.n;
import com.google.android.gms.tasks.Task;
import com.google.auth.api.PlayServicesHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class kTest {
    @Test
    public void savePasswordTaskEndsWithThePendingIntentOfTheResult() {
        Application app = RuntimeEnvironment.getApplication();
        PlayServicesHost.register(new b_2(app, Looper.getMainLooper(), new n(null), null, null, null));

        Task<g> task = new k(app, new n(null)).a(new f(new j(" alice ", "secret"), null));
        shadowOf(Looper.getMainLooper()).idle();

        Intent shown = shadowOf(task.getResult().n()).getSavedIntent();
        assertEquals("alice", shown.getStringExtra("id"));
        // The request went out with the fresh session id that k gives each instance.
        assertEquals(22, shown.getStringExtra("session_id").length());
        assertTrue(task.isSuccessful());
    }
}
