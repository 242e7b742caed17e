/*
 * Static helper that wraps the hint picker's Intent in a PendingIntent, carrying the calling
 * package, the log session id and the HintRequest as extras.
 */
package com.google.a.c.f.c;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.credentials.HintRequest;

/**
 * Builds the intent of the hint picker, which Play services shows.
 */
final class HintPickerIntent {
    private HintPickerIntent() {
    }

    static PendingIntent create(Context context, com.google.android.gms.auth.l.Auth.AuthCredentialsOptions options, HintRequest request, String logSessionId) {
        Intent intent = new Intent("com.google.android.gms.auth.api.credentials.PICKER")
                .setPackage(com.google.android.gms.common.internal.GmsClient.PLAY_SERVICES)
                .putExtra("claimedCallingPackage", context.getPackageName())
                .putExtra("logSessionId", logSessionId)
                .putExtra("com.google.android.gms.credentials.HintRequest", request);
        // Request code 2000 with FLAG_UPDATE_CURRENT makes a later call reuse the same
        // PendingIntent and replace its extras; FLAG_IMMUTABLE stops the receiver from changing
        // them.
        return PendingIntent.getActivity(context, 2000, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
