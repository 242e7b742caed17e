package com.google.auth.api;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.android.gms.auth.l.h.b_2;
import com.google.android.gms.common.api.k;
import com.google.android.gms.common.internal.h;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * The Google client library's start: does the host's part for the auth proxy chain. It registers
 * the Play services stand-in, asks AuthApiImpl for a token for the account given with -Daccount=
 * (none when it is empty), and prints the result and its status.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleClientExample {
    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        String account = System.getProperty("account", "player@example.com");
        h settings = new h(account.isEmpty() ? null : account, Collections.singleton("https://www.googleapis.com/auth/userinfo.email"));
        k client = new k(app, settings).a(com.google.android.gms.auth.l.b_2.c, null);
        PlayServicesHost.register((AuthServiceClient) client.clientOf(com.google.android.gms.auth.l.b_2.c));
        client.connect();
        shadowOf(Looper.getMainLooper()).idle();

        b_2.b_3 result = new AuthApiImpl().a(client).await(5, TimeUnit.SECONDS);
        System.out.println("account " + (settings.b() != null ? settings.b() : "(none)"));
        System.out.println("token " + result.k());
        System.out.println("status " + result.e());
        client.disconnect();
    }
}
