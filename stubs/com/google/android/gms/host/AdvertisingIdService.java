package com.google.android.gms.host;

import android.os.Parcel;

import java.util.UUID;

/**
 * Part of the Play services stand-in: the advertising-id service. Code 1 answers the device's
 * advertising id (made once), code 2 whether ad tracking is limited (the caller's hint, since no
 * user setting exists here), code 6 that an id is available.
 */
final class AdvertisingIdService extends PlayService {
    private final String id = UUID.randomUUID().toString();

    AdvertisingIdService() {
        super("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    boolean answer(int code, Parcel data, Parcel reply) {
        if (code == 1) {
            reply.writeNoException();
            reply.writeString(id);
        } else if (code == 2) {
            boolean hint = data.readInt() != 0;
            reply.writeNoException();
            reply.writeInt(hint ? 1 : 0);
        } else if (code == 6) {
            reply.writeNoException();
            reply.writeInt(1);
        } else {
            return false;
        }
        return true;
    }
}
