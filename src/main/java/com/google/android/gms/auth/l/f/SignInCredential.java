/*
 * Holds one signed-in credential: a required non-empty id plus six optional values, all seven used
 * for comparison and hashing. writeToParcel stores them as safe-parcel fields 1 to 7, and
 * SignInCredentialCreator reads them back by the same ids into the constructor, so the
 * annotations, the writer and the creator must agree on every id. A null field is left out of the
 * parcel, the creator then keeps its null default, and so nulls survive a round trip.
 */
package com.google.android.gms.auth.l.f;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

@com.google.android.gms.common.internal.q0.SafeParcelable.Class(creator = "SignInCredentialCreator")
public final class SignInCredential extends com.google.android.gms.common.internal.q0.AbstractSafeParcelable {
    public static final Parcelable.Creator<SignInCredential> CREATOR = new SignInCredentialCreator();
    /**
     * Fields are declared in name order, not id order; it is the id in each annotation, not the
     * position, that ties a field to the parcel.
     */
    @com.google.android.gms.common.internal.q0.SafeParcelable.Field(getter = "getDisplayName", id = 2)
    @Nullable
    private final String displayName;
    @com.google.android.gms.common.internal.q0.SafeParcelable.Field(getter = "getFamilyName", id = 4)
    @Nullable
    private final String familyName;
    @com.google.android.gms.common.internal.q0.SafeParcelable.Field(getter = "getGivenName", id = 3)
    @Nullable
    private final String givenName;
    @com.google.android.gms.common.internal.q0.SafeParcelable.Field(getter = "getGoogleIdToken", id = 7)
    @Nullable
    private final String googleIdToken;
    @com.google.android.gms.common.internal.q0.SafeParcelable.Field(getter = "getId", id = 1)
    private final String id;
    @com.google.android.gms.common.internal.q0.SafeParcelable.Field(getter = "getPassword", id = 6)
    @Nullable
    private final String password;
    @com.google.android.gms.common.internal.q0.SafeParcelable.Field(getter = "getProfilePictureUri", id = 5)
    @Nullable
    private final Uri profilePictureUri;

    /**
     * Parameters run in id order 1 to 7, and the creator passes its locals in that same order, so
     * reordering them here would silently swap strings of the same type.
     */
    @com.google.android.gms.common.internal.q0.SafeParcelable.Constructor
    public SignInCredential(@com.google.android.gms.common.internal.q0.SafeParcelable.Param(id = 1) String id, @Nullable @com.google.android.gms.common.internal.q0.SafeParcelable.Param(id = 2) String displayName, @Nullable @com.google.android.gms.common.internal.q0.SafeParcelable.Param(id = 3) String givenName, @Nullable @com.google.android.gms.common.internal.q0.SafeParcelable.Param(id = 4) String familyName, @Nullable @com.google.android.gms.common.internal.q0.SafeParcelable.Param(id = 5) Uri profilePictureUri, @Nullable @com.google.android.gms.common.internal.q0.SafeParcelable.Param(id = 6) String password, @Nullable @com.google.android.gms.common.internal.q0.SafeParcelable.Param(id = 7) String googleIdToken) {
        // Rejects a null or empty id, which is also how a parcel missing field 1 fails when the
        // creator rebuilds it; the other values are stored as given.
        this.id = Preconditions.checkNotEmpty(id);
        this.displayName = displayName;
        this.givenName = givenName;
        this.familyName = familyName;
        this.profilePictureUri = profilePictureUri;
        this.password = password;
        this.googleIdToken = googleIdToken;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (!(obj instanceof SignInCredential)) {
            return false;
        }
        SignInCredential other = (SignInCredential) obj;
        // Every field is compared, null-safely; for example, two credentials with the same id, one
        // with a password and one without, are not equal.
        return Objects.equal(this.id, other.id) && Objects.equal(this.displayName, other.displayName) && Objects.equal(this.givenName, other.givenName) && Objects.equal(this.familyName, other.familyName) && Objects.equal(this.profilePictureUri, other.profilePictureUri) && Objects.equal(this.password, other.password) && Objects.equal(this.googleIdToken, other.googleIdToken);
    }

    @Override
    public final int hashCode() {
        // Hashes the same seven fields that equals compares, so equal credentials get the same
        // hash.
        return Objects.hashCode(this.id, this.displayName, this.givenName, this.familyName, this.profilePictureUri, this.password, this.googleIdToken);
    }

    @Nullable
    public final String getDisplayName() {
        return this.displayName;
    }

    @Nullable
    public final String getFamilyName() {
        return this.familyName;
    }

    @Nullable
    public final String getGivenName() {
        return this.givenName;
    }

    @Nullable
    public final String getGoogleIdToken() {
        return this.googleIdToken;
    }

    public final String getId() {
        return this.id;
    }

    @Nullable
    public final String getPassword() {
        return this.password;
    }

    @Nullable
    public final Uri getProfilePictureUri() {
        return this.profilePictureUri;
    }

    /**
     * Field ids 1 to 7 here must match the annotations and the switch in SignInCredentialCreator; the write order need
     * not follow id order, but each id must.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = com.google.android.gms.common.internal.q0.SafeParcelWriter.beginObjectHeader(parcel);
        com.google.android.gms.common.internal.q0.SafeParcelWriter.writeString(parcel, 1, getId(), false);
        com.google.android.gms.common.internal.q0.SafeParcelWriter.writeString(parcel, 2, getDisplayName(), false);
        com.google.android.gms.common.internal.q0.SafeParcelWriter.writeString(parcel, 3, getGivenName(), false);
        com.google.android.gms.common.internal.q0.SafeParcelWriter.writeString(parcel, 4, getFamilyName(), false);
        // The Uri is written as a nested Parcelable with the caller's flags and is read back
        // through Uri.CREATOR.
        com.google.android.gms.common.internal.q0.SafeParcelWriter.writeParcelable(parcel, 5, getProfilePictureUri(), flags, false);
        com.google.android.gms.common.internal.q0.SafeParcelWriter.writeString(parcel, 6, getPassword(), false);
        com.google.android.gms.common.internal.q0.SafeParcelWriter.writeString(parcel, 7, getGoogleIdToken(), false);
        // Fills in the size slot reserved by beginObjectHeader so a reader can find the end offset
        // and skip unknown fields.
        com.google.android.gms.common.internal.q0.SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
