/*
 * Holds an account identifier and a password, both required, compares and hashes by both values,
 * and writes them as safe-parcel fields 1 and 2. The identifier is stored without its surrounding
 * whitespace, while the password is kept exactly as given.
 */
package com.google.android.gms.auth.l.f;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

@com.google.android.gms.common.internal.q0.SafeParcelable.Class(creator = "SignInPasswordCreator")
public class SignInPassword extends com.google.android.gms.common.internal.q0.AbstractSafeParcelable {
    public static final Parcelable.Creator<SignInPassword> CREATOR = new SignInPasswordCreator();
    @com.google.android.gms.common.internal.q0.SafeParcelable.Field(getter = "getId", id = 1)
    private final String id;
    @com.google.android.gms.common.internal.q0.SafeParcelable.Field(getter = "getPassword", id = 2)
    private final String password;

    @com.google.android.gms.common.internal.q0.SafeParcelable.Constructor
    public SignInPassword(@com.google.android.gms.common.internal.q0.SafeParcelable.Param(id = 1) String id, @com.google.android.gms.common.internal.q0.SafeParcelable.Param(id = 2) String password) {
        // The account identifier is trimmed before the emptiness check.
        this.id = Preconditions.checkNotEmpty(Preconditions.checkNotNull(id, "Account identifier cannot be null").trim(), "Account identifier cannot be empty");
        // The password is not trimmed, so a password made only of spaces passes; only null or
        // empty is rejected.
        this.password = Preconditions.checkNotEmpty(password);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof SignInPassword)) {
            return false;
        }
        SignInPassword other = (SignInPassword) obj;
        // Equality compares the stored, already trimmed id, so instances built from " abc " and
        // "abc" with the same password are equal.
        return Objects.equal(this.id, other.id) && Objects.equal(this.password, other.password);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.id, this.password);
    }

    public String getId() {
        return this.id;
    }

    public String getPassword() {
        return this.password;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Field ids 1 and 2 must match the creator SignInPasswordCreator, which rebuilds through the same constructor
        // and so trims again.
        int start = com.google.android.gms.common.internal.q0.SafeParcelWriter.beginObjectHeader(parcel);
        com.google.android.gms.common.internal.q0.SafeParcelWriter.writeString(parcel, 1, getId(), false);
        com.google.android.gms.common.internal.q0.SafeParcelWriter.writeString(parcel, 2, getPassword(), false);
        // Fills in the size reserved at beginObjectHeader, which the creator then uses as its end
        // offset.
        com.google.android.gms.common.internal.q0.SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
