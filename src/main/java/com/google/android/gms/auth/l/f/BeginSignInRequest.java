/*
 * Sign-in request and its two option types, each written to a Parcel in the SafeParcel format: a
 * header is opened, each field is written under a numeric id, and the header is closed.
 * BeginSignInRequestCreator reads the request back by the same ids, and the nested types name
 * their own creators in CREATOR, so the ids here and in the creators must stay in step.
 */
package com.google.android.gms.auth.l.f;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable begin-sign-in request: password options (field 1), id-token options (2), the session
 * id (3) and whether auto select is on (4).
 */
public final class BeginSignInRequest extends com.google.android.gms.common.internal.q0.AbstractSafeParcelable {
    /**
     * Used by Parcel to rebuild the request; it reads field ids 1 to 4 as they are written below.
     */
    public static final Parcelable.Creator<BeginSignInRequest> CREATOR = new BeginSignInRequestCreator();
    private final PasswordRequestOptions passwordOptions;
    private final GoogleIdTokenRequestOptions idTokenOptions;
    private final String sessionId;
    private final boolean autoSelect;

    public BeginSignInRequest(PasswordRequestOptions passwordOptions, GoogleIdTokenRequestOptions idTokenOptions, String sessionId, boolean autoSelect) {
        this.passwordOptions = passwordOptions;
        this.idTokenOptions = idTokenOptions;
        this.sessionId = sessionId;
        this.autoSelect = autoSelect;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The returned start position must be passed to finishObjectHeader, which closes the
        // header opened here over all fields written in between.
        int start = com.google.android.gms.common.internal.q0.SafeParcelWriter.beginObjectHeader(parcel);
        // With the last argument false, a null value writes nothing, so a null password option is
        // absent from the parcel and the creator keeps its default null; the same holds for fields
        // 2 and 3.
        com.google.android.gms.common.internal.q0.SafeParcelWriter.writeParcelable(parcel, 1, passwordOptions, flags, false);
        com.google.android.gms.common.internal.q0.SafeParcelWriter.writeParcelable(parcel, 2, idTokenOptions, flags, false);
        com.google.android.gms.common.internal.q0.SafeParcelWriter.writeString(parcel, 3, sessionId, false);
        // A boolean is always written, so field 4 is present even when false.
        com.google.android.gms.common.internal.q0.SafeParcelWriter.writeBoolean(parcel, 4, autoSelect);
        com.google.android.gms.common.internal.q0.SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    /**
     * Id-token options, fields 1 to 6 in the order of the constructor.
     */
    public static final class GoogleIdTokenRequestOptions extends com.google.android.gms.common.internal.q0.AbstractSafeParcelable {
        /**
         * Parcel creator of the id-token options; the request's creator hands it field 2.
         */
        public static final Parcelable.Creator<GoogleIdTokenRequestOptions> CREATOR = new GoogleIdTokenRequestOptionsCreator();
        private final boolean supported;
        private final String serverClientId;
        private final String nonce;
        private final boolean filterByAuthorizedAccounts;
        private final String linkedServiceId;
        private final List<String> idTokenDepositionScopes;

        /**
         * The scope list is kept by reference here, so later changes by the caller show up when
         * the options are written.
         */
        public GoogleIdTokenRequestOptions(boolean supported, String serverClientId, String nonce, boolean filterByAuthorizedAccounts,
                String linkedServiceId, List<String> idTokenDepositionScopes) {
            this.supported = supported;
            this.serverClientId = serverClientId;
            this.nonce = nonce;
            this.filterByAuthorizedAccounts = filterByAuthorizedAccounts;
            this.linkedServiceId = linkedServiceId;
            this.idTokenDepositionScopes = idTokenDepositionScopes;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Null strings and a null list are omitted rather than written as null, since each
            // passes false; booleans are always written.
            int start = com.google.android.gms.common.internal.q0.SafeParcelWriter.beginObjectHeader(parcel);
            com.google.android.gms.common.internal.q0.SafeParcelWriter.writeBoolean(parcel, 1, supported);
            com.google.android.gms.common.internal.q0.SafeParcelWriter.writeString(parcel, 2, serverClientId, false);
            com.google.android.gms.common.internal.q0.SafeParcelWriter.writeString(parcel, 3, nonce, false);
            com.google.android.gms.common.internal.q0.SafeParcelWriter.writeBoolean(parcel, 4, filterByAuthorizedAccounts);
            com.google.android.gms.common.internal.q0.SafeParcelWriter.writeString(parcel, 5, linkedServiceId, false);
            com.google.android.gms.common.internal.q0.SafeParcelWriter.writeStringList(parcel, 6, idTokenDepositionScopes, false);
            com.google.android.gms.common.internal.q0.SafeParcelWriter.finishObjectHeader(parcel, start);
        }
    }

    /**
     * Password options: whether password sign-in is supported (field 1).
     */
    public static final class PasswordRequestOptions extends com.google.android.gms.common.internal.q0.AbstractSafeParcelable {
        /**
         * Parcel creator of the password options; the request's creator hands it field 1.
         */
        public static final Parcelable.Creator<PasswordRequestOptions> CREATOR = new PasswordRequestOptionsCreator();
        private final boolean supported;

        public PasswordRequestOptions(boolean supported) {
            this.supported = supported;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int start = com.google.android.gms.common.internal.q0.SafeParcelWriter.beginObjectHeader(parcel);
            com.google.android.gms.common.internal.q0.SafeParcelWriter.writeBoolean(parcel, 1, supported);
            com.google.android.gms.common.internal.q0.SafeParcelWriter.finishObjectHeader(parcel, start);
        }
    }
}
