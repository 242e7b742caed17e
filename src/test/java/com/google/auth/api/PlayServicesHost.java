package com.google.auth.api;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.host.PlayServices;

/** Does the host's part for the tests and the example: registers the Play services stand-in. */
public final class PlayServicesHost {
    private PlayServicesHost() {
    }

    /** Makes the stand-in's service answer the intent the client binds with; returns its binder. */
    public static IBinder register(GmsClient client) {
        // The same intent is bound here and registered below, so the client's own bind later
        // matches it.
        Intent intent = client.bindIntent();
        IBinder binder = PlayServices.bind(client.getContext(), intent);
        shadowOf((Application) client.getContext().getApplicationContext()).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(GmsClient.PLAY_SERVICES, PlayServices.class.getName()), binder);
        return binder;
    }
}
