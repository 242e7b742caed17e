package com.google.auth.api;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.android.gms.auth.l.h.ProxyApi;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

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
        ClientSettings settings = new ClientSettings(account.isEmpty() ? null : account, Collections.singleton("https://www.googleapis.com/auth/userinfo.email"));
        GoogleApiClient client = new GoogleApiClient(app, settings).addApi(com.google.android.gms.auth.l.AuthProxy.API, null);
        PlayServicesHost.register((AuthServiceClient) client.clientOf(com.google.android.gms.auth.l.AuthProxy.API));
        client.connect();
        shadowOf(Looper.getMainLooper()).idle();

        // Waits up to five seconds, longer than the tests allow.
        ProxyApi.SpatulaHeaderResult result = new AuthApiImpl().getSpatulaHeader(client).await(5, TimeUnit.SECONDS);
        System.out.println("account " + (settings.getAccountName() != null ? settings.getAccountName() : "(none)"));
        System.out.println("token " + result.getSpatulaHeader());
        System.out.println("status " + result.getStatus());
        // Disconnecting ends the client's binding after the result is printed.
        client.disconnect();
    }
}
