package com.google.android.gms.host;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Base64;

import com.google.android.gms.auth.l.h.ProxyRequest;
import com.google.android.gms.auth.l.h.ProxyResponse;

import java.security.SecureRandom;

/**
 * Part of the Play services stand-in: the auth proxy service of one bound account. Code 3 answers
 * the account's token (issued once, then kept; none without an account) on callback code 2; code 1
 * answers a proxied request on callback code 1: 401 without an account, else 200 with the request's
 * body, since no network is reached.
 */
final class AuthProxyService extends PlayService {
    private static final String CALLBACKS = "com.google.android.gms.auth.api.internal.IAuthCallbacks";
    private final String account;
    private String token;

    AuthProxyService(String account) {
        super("com.google.android.gms.auth.api.internal.IAuthService");
        this.account = account;
    }

    @Override
    boolean answer(int code, Parcel data, Parcel reply) throws RemoteException {
        IBinder callbacks = data.readStrongBinder();
        if (code == 3) {
            String answer = tokenOfAccount();
            callBack(callbacks, CALLBACKS, 2, p -> p.writeString(answer));
        } else if (code == 1) {
            ProxyRequest request = read(data, ProxyRequest.CREATOR);
            ProxyResponse response = account == null ? new ProxyResponse(401, new byte[0]) : new ProxyResponse(200, request.body);
            callBack(callbacks, CALLBACKS, 1, p -> write(p, response));
        } else {
            return false;
        }
        reply.writeNoException();
        return true;
    }

    private String tokenOfAccount() {
        if (account == null) return null;
        if (token == null) {
            byte[] bytes = new byte[24];
            new SecureRandom().nextBytes(bytes);
            token = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        }
        return token;
    }
}
