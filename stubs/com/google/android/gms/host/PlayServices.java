package com.google.android.gms.host;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Google Play services itself (a host): the binder of the service that a client's
 * bind intent asks for, for the account the intent carries. Each binder keeps its own state.
 */
public final class PlayServices {
    private PlayServices() {
    }

    /** The service that answers the intent's action, or null when Play services has none. */
    public static IBinder bind(Context context, Intent intent) {
        String account = intent.getStringExtra("account");
        switch (String.valueOf(intent.getAction())) {
            case "com.google.android.gms.auth.service.START":
                return new AuthProxyService(account);
            case "com.google.android.gms.auth.account.workaccount.START":
                return new WorkAccountService();
            case "com.google.android.gms.auth.api.accounttransfer.service.START":
                return new AccountTransferService();
            case "com.google.android.gms.ads.identifier.service.START":
                return new AdvertisingIdService();
            case "com.google.android.gms.auth.api.phone.service.SmsRetrieverApiService.START":
                return new SmsRetrieverService();
            case "com.google.android.gms.auth.api.identity.service.credentialsaving.START":
                return new CredentialSavingService(context);
            case "com.google.android.gms.auth.api.credentials.service.START":
                return new CredentialsService();
            default:
                return null;
        }
    }
}
