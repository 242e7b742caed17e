package com.google.android.gms.auth.l.f;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.i0;

import com.google.android.gms.common.internal.c0;
import com.google.android.gms.common.internal.e0;

/**
 * Parcelable credential; only the id is required, every other field may be null.
 */
@com.google.android.gms.common.internal.q0.d_2.a_2(creator = "SignInCredentialCreator")
public final class i extends com.google.android.gms.common.internal.q0.a_2 {
    public static final Parcelable.Creator<i> CREATOR = new u();
    @com.google.android.gms.common.internal.q0.d_2.c_2(getter = "getDisplayName", id = 2)
    @i0
    private final String b;
    @com.google.android.gms.common.internal.q0.d_2.c_2(getter = "getFamilyName", id = 4)
    @i0
    private final String d;
    @com.google.android.gms.common.internal.q0.d_2.c_2(getter = "getGivenName", id = 3)
    @i0
    private final String c;
    @com.google.android.gms.common.internal.q0.d_2.c_2(getter = "getGoogleIdToken", id = 7)
    @i0
    private final String g;
    @com.google.android.gms.common.internal.q0.d_2.c_2(getter = "getId", id = 1)
    private final String a;
    @com.google.android.gms.common.internal.q0.d_2.c_2(getter = "getPassword", id = 6)
    @i0
    private final String f;
    @com.google.android.gms.common.internal.q0.d_2.c_2(getter = "getProfilePictureUri", id = 5)
    @i0
    private final Uri e;

    @com.google.android.gms.common.internal.q0.d_2.b_2
    public i(@com.google.android.gms.common.internal.q0.d_2.e(id = 1) String id, @i0 @com.google.android.gms.common.internal.q0.d_2.e(id = 2) String displayName, @i0 @com.google.android.gms.common.internal.q0.d_2.e(id = 3) String givenName, @i0 @com.google.android.gms.common.internal.q0.d_2.e(id = 4) String familyName, @i0 @com.google.android.gms.common.internal.q0.d_2.e(id = 5) Uri profilePictureUri, @i0 @com.google.android.gms.common.internal.q0.d_2.e(id = 6) String password, @i0 @com.google.android.gms.common.internal.q0.d_2.e(id = 7) String googleIdToken) {
        // The id must be non-empty; the other six fields are stored as given, null included.
        this.a = e0.b(id);
        this.b = displayName;
        this.c = givenName;
        this.d = familyName;
        this.e = profilePictureUri;
        this.f = password;
        this.g = googleIdToken;
    }

    @Override
    public final boolean equals(@i0 Object obj) {
        if (!(obj instanceof i)) {
            return false;
        }
        i other = (i) obj;
        // All seven fields take part in equality, so credentials differing only in password or
        // token are unequal.
        return c0.a(this.a, other.a) && c0.a(this.b, other.b) && c0.a(this.c, other.c) && c0.a(this.d, other.d) && c0.a(this.e, other.e) && c0.a(this.f, other.f) && c0.a(this.g, other.g);
    }

    @Override
    public final int hashCode() {
        // Keep the hash over the same seven fields as equals, or equal credentials could hash
        // apart.
        return c0.a(this.a, this.b, this.c, this.d, this.e, this.f, this.g);
    }

    @i0
    public final String n() {
        return this.b;
    }

    @i0
    public final String o() {
        return this.d;
    }

    @i0
    public final String p() {
        return this.c;
    }

    @i0
    public final String q() {
        return this.g;
    }

    public final String r() {
        return this.a;
    }

    @i0
    public final String s() {
        return this.f;
    }

    @i0
    public final Uri t() {
        return this.e;
    }

    /**
     * Field ids 1 to 7 here must match the annotations and the switch in u; the write order need
     * not follow id order, but each id must.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = com.google.android.gms.common.internal.q0.c_2.a(parcel);
        com.google.android.gms.common.internal.q0.c_2.a(parcel, 1, r(), false);
        com.google.android.gms.common.internal.q0.c_2.a(parcel, 2, n(), false);
        com.google.android.gms.common.internal.q0.c_2.a(parcel, 3, p(), false);
        com.google.android.gms.common.internal.q0.c_2.a(parcel, 4, o(), false);
        // The Uri is the only field written with flags, since it is itself Parcelable.
        com.google.android.gms.common.internal.q0.c_2.a(parcel, 5, t(), flags, false);
        com.google.android.gms.common.internal.q0.c_2.a(parcel, 6, s(), false);
        com.google.android.gms.common.internal.q0.c_2.a(parcel, 7, q(), false);
        com.google.android.gms.common.internal.q0.c_2.a(parcel, start);
    }
}
