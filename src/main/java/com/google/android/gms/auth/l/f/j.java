package com.google.android.gms.auth.l.f;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

/**
 * Id and password pair; both must be non-empty, and the id is stored after trimming.
 */
@com.google.android.gms.common.internal.q0.SafeParcelable.Class(creator = "SignInPasswordCreator")
public class j extends com.google.android.gms.common.internal.q0.AbstractSafeParcelable {
    public static final Parcelable.Creator<j> CREATOR = new w();
    @com.google.android.gms.common.internal.q0.SafeParcelable.Field(getter = "getId", id = 1)
    private final String a;
    @com.google.android.gms.common.internal.q0.SafeParcelable.Field(getter = "getPassword", id = 2)
    private final String b;

    @com.google.android.gms.common.internal.q0.SafeParcelable.Constructor
    public j(@com.google.android.gms.common.internal.q0.SafeParcelable.Param(id = 1) String id, @com.google.android.gms.common.internal.q0.SafeParcelable.Param(id = 2) String password) {
        // The account identifier is trimmed before the emptiness check.
        this.a = Preconditions.checkNotEmpty(Preconditions.checkNotNull(id, "Account identifier cannot be null").trim(), "Account identifier cannot be empty");
        // The password is not trimmed, so a password of spaces only is accepted.
        this.b = Preconditions.checkNotEmpty(password);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof j)) {
            return false;
        }
        j other = (j) obj;
        // Compares the trimmed id, so ids differing only in surrounding spaces give equal objects.
        return Objects.equal(this.a, other.a) && Objects.equal(this.b, other.b);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(new Object[]{this.a, this.b});
    }

    public String n() {
        return this.a;
    }

    public String o() {
        return this.b;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Field ids 1 and 2 must match the creator w, which rebuilds through the same constructor
        // and so trims again.
        int start = com.google.android.gms.common.internal.q0.SafeParcelWriter.beginObjectHeader(parcel);
        com.google.android.gms.common.internal.q0.SafeParcelWriter.writeString(parcel, 1, n(), false);
        com.google.android.gms.common.internal.q0.SafeParcelWriter.writeString(parcel, 2, o(), false);
        com.google.android.gms.common.internal.q0.SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
