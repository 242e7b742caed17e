package com.google.auth.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Safe-parcelable request with field 1 for the version and field 2 for the data string.
 */
@com.google.android.gms.common.internal.q0.d_2.a_2(creator = "DeviceMetaDataRequestCreator")
public final class DeviceMetaDataRequest extends com.google.android.gms.common.internal.q0.a_2 {
    public static final Parcelable.Creator<DeviceMetaDataRequest> CREATOR = new DeviceMetaDataRequestCreator();
    @com.google.android.gms.common.internal.q0.d_2.g(id = 1)
    private final int version = 1;
    @com.google.android.gms.common.internal.q0.d_2.c_2(id = 2)
    private final String data;

    public DeviceMetaDataRequest(String str) {
        // New requests are written with version 1.
        this(1, str);
    }

    @com.google.android.gms.common.internal.q0.d_2.b_2
    DeviceMetaDataRequest(@com.google.android.gms.common.internal.q0.d_2.e(id = 1) int i,
            @com.google.android.gms.common.internal.q0.d_2.e(id = 2) String str) {
        // The data must be non-null, so a parcel without field 2 fails in e0.a.
        this.data = (String) com.google.android.gms.common.internal.e0.a((Object) str);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // i is reused to hold the header position that c_2.a returns; the flags passed in are not
        // used.
        i = com.google.android.gms.common.internal.q0.c_2.a(parcel);
        com.google.android.gms.common.internal.q0.c_2.a(parcel, 1, this.version);
        com.google.android.gms.common.internal.q0.c_2.a(parcel, 2, this.data, false);
        // Closes the header opened above so that the length gets filled in.
        com.google.android.gms.common.internal.q0.c_2.a(parcel, i);
    }
}
