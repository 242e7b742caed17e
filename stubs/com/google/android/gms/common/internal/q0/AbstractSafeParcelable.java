package com.google.android.gms.common.internal.q0;

import android.os.Parcelable;

/** Stand-in for Play services' AbstractSafeParcelable: a Parcelable written with {@link SafeParcelWriter}. */
public abstract class AbstractSafeParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
