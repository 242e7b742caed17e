/*
 * Parcelable request carrying one string, written as safe-parcel field 1 for the version and field
 * 2 for the data. DeviceMetaDataRequestCreator reads the same ids back. It is one of the request
 * types that IAccountTransferService.sendRequest accepts.
 */
package com.google.auth.api;

import android.os.Parcel;
import android.os.Parcelable;

@com.google.android.gms.common.internal.q0.SafeParcelable.Class(creator = "DeviceMetaDataRequestCreator")
public final class DeviceMetaDataRequest extends com.google.android.gms.common.internal.q0.AbstractSafeParcelable {
    /**
     * CREATOR is the DeviceMetaDataRequestCreator used when the object is read back from a parcel.
     */
    public static final Parcelable.Creator<DeviceMetaDataRequest> CREATOR = new DeviceMetaDataRequestCreator();
    @com.google.android.gms.common.internal.q0.SafeParcelable.VersionField(id = 1)
    private final int version = 1;
    @com.google.android.gms.common.internal.q0.SafeParcelable.Field(id = 2)
    private final String data;

    public DeviceMetaDataRequest(String data) {
        this(1, data);
    }

    @com.google.android.gms.common.internal.q0.SafeParcelable.Constructor
    DeviceMetaDataRequest(@com.google.android.gms.common.internal.q0.SafeParcelable.Param(id = 1) int version,
            @com.google.android.gms.common.internal.q0.SafeParcelable.Param(id = 2) String data) {
        // The data must be non-null, so a parcel without field 2 fails in Preconditions.checkNotNull.
        this.data = com.google.android.gms.common.internal.Preconditions.checkNotNull(data);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // i is reused to hold the header position that beginObjectHeader returns; the flags passed in are not
        // used.
        i = com.google.android.gms.common.internal.q0.SafeParcelWriter.beginObjectHeader(parcel);
        // Field ids here must match those DeviceMetaDataRequestCreator checks: 1 for version and 2
        // for data.
        com.google.android.gms.common.internal.q0.SafeParcelWriter.writeInt(parcel, 1, this.version);
        com.google.android.gms.common.internal.q0.SafeParcelWriter.writeString(parcel, 2, this.data, false);
        // Must come after every field is written, so that the header begun above covers them all.
        com.google.android.gms.common.internal.q0.SafeParcelWriter.finishObjectHeader(parcel, i);
    }
}
