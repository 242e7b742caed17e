package com.google.android.gms.auth.l.f;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

/**
 * Parcelable credential; only the id is required, every other field may be null.
 */
@com.google.android.gms.common.internal.q0.SafeParcelable.Class(creator = "SignInCredentialCreator")
public final class i extends com.google.android.gms.common.internal.q0.AbstractSafeParcelable {
    public static final Parcelable.Creator<i> CREATOR = new u();
    @com.google.android.gms.common.internal.q0.SafeParcelable.Field(getter = "getDisplayName", id = 2)
    @Nullable
    private final String b;
    @com.google.android.gms.common.internal.q0.SafeParcelable.Field(getter = "getFamilyName", id = 4)
    @Nullable
    private final String d;
    @com.google.android.gms.common.internal.q0.SafeParcelable.Field(getter = "getGivenName", id = 3)
    @Nullable
    private final String c;
    @com.google.android.gms.common.internal.q0.SafeParcelable.Field(getter = "getGoogleIdToken", id = 7)
    @Nullable
    private final String g;
    @com.google.android.gms.common.internal.q0.SafeParcelable.Field(getter = "getId", id = 1)
    private final String a;
    @com.google.android.gms.common.internal.q0.SafeParcelable.Field(getter = "getPassword", id = 6)
    @Nullable
    private final String f;
    @com.google.android.gms.common.internal.q0.SafeParcelable.Field(getter = "getProfilePictureUri", id = 5)
    @Nullable
    private final Uri e;

    @com.google.android.gms.common.internal.q0.SafeParcelable.Constructor
    public i(@com.google.android.gms.common.internal.q0.SafeParcelable.Param(id = 1) String id, @Nullable @com.google.android.gms.common.internal.q0.SafeParcelable.Param(id = 2) String displayName, @Nullable @com.google.android.gms.common.internal.q0.SafeParcelable.Param(id = 3) String givenName, @Nullable @com.google.android.gms.common.internal.q0.SafeParcelable.Param(id = 4) String familyName, @Nullable @com.google.android.gms.common.internal.q0.SafeParcelable.Param(id = 5) Uri profilePictureUri, @Nullable @com.google.android.gms.common.internal.q0.SafeParcelable.Param(id = 6) String password, @Nullable @com.google.android.gms.common.internal.q0.SafeParcelable.Param(id = 7) String googleIdToken) {
        // The id must be non-empty; the other six fields are stored as given, null included.
        this.a = Preconditions.checkNotEmpty(id);
        this.b = displayName;
        this.c = givenName;
        this.d = familyName;
        this.e = profilePictureUri;
        this.f = password;
        this.g = googleIdToken;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (!(obj instanceof i)) {
            return false;
        }
        i other = (i) obj;
        // All seven fields take part in equality, so credentials differing only in password or
        // token are unequal.
        return Objects.equal(this.a, other.a) && Objects.equal(this.b, other.b) && Objects.equal(this.c, other.c) && Objects.equal(this.d, other.d) && Objects.equal(this.e, other.e) && Objects.equal(this.f, other.f) && Objects.equal(this.g, other.g);
    }

    @Override
    public final int hashCode() {
        // Keep the hash over the same seven fields as equals, or equal credentials could hash
        // apart.
        return Objects.hashCode(this.a, this.b, this.c, this.d, this.e, this.f, this.g);
    }

    @Nullable
    public final String n() {
        return this.b;
    }

    @Nullable
    public final String o() {
        return this.d;
    }

    @Nullable
    public final String p() {
        return this.c;
    }

    @Nullable
    public final String q() {
        return this.g;
    }

    public final String r() {
        return this.a;
    }

    @Nullable
    public final String s() {
        return this.f;
    }

    @Nullable
    public final Uri t() {
        return this.e;
    }

    /**
     * Field ids 1 to 7 here must match the annotations and the switch in u; the write order need
     * not follow id order, but each id must.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = com.google.android.gms.common.internal.q0.SafeParcelWriter.beginObjectHeader(parcel);
        com.google.android.gms.common.internal.q0.SafeParcelWriter.writeString(parcel, 1, r(), false);
        com.google.android.gms.common.internal.q0.SafeParcelWriter.writeString(parcel, 2, n(), false);
        com.google.android.gms.common.internal.q0.SafeParcelWriter.writeString(parcel, 3, p(), false);
        com.google.android.gms.common.internal.q0.SafeParcelWriter.writeString(parcel, 4, o(), false);
        // The Uri is the only field written with flags, since it is itself Parcelable.
        com.google.android.gms.common.internal.q0.SafeParcelWriter.writeParcelable(parcel, 5, t(), flags, false);
        com.google.android.gms.common.internal.q0.SafeParcelWriter.writeString(parcel, 6, s(), false);
        com.google.android.gms.common.internal.q0.SafeParcelWriter.writeString(parcel, 7, q(), false);
        com.google.android.gms.common.internal.q0.SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
