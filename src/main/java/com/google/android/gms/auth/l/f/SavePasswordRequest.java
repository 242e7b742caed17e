/*
 * Carries a SignInPassword and an optional session id, writes them to a safe-parcel as fields 1
 * and 2 for SavePasswordRequestCreator, and offers a builder that copies a request's password and
 * may replace its session id.
 */
package com.google.android.gms.auth.l.f;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Parcelable save-password request: the id and password to save, and the session id.
 */
public final class SavePasswordRequest extends com.google.android.gms.common.internal.q0.AbstractSafeParcelable {
    public static final Parcelable.Creator<SavePasswordRequest> CREATOR = new SavePasswordRequestCreator();
    private final SignInPassword signInPassword;
    private final String sessionId;

    public SavePasswordRequest(SignInPassword signInPassword, String sessionId) {
        // The password object must not be null but the session id may be; the creator also builds
        // through this constructor, so a parcel missing field 1 fails here.
        this.signInPassword = Preconditions.checkNotNull(signInPassword);
        this.sessionId = sessionId;
    }

    public static Builder builderFrom(SavePasswordRequest request) {
        Builder builder = new Builder(request.signInPassword);
        // The session id is copied only when it is non-null, since setSessionId rejects null; a
        // non-null empty id would still make that call throw.
        if (request.sessionId != null) {
            builder.setSessionId(request.sessionId);
        }
        return builder;
    }

    public SignInPassword getSignInPassword() {
        return this.signInPassword;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = com.google.android.gms.common.internal.q0.SafeParcelWriter.beginObjectHeader(parcel);
        // The SignInPassword is written as a nested safe-parcel using the caller's flags, and a
        // null session id is left out of the parcel.
        com.google.android.gms.common.internal.q0.SafeParcelWriter.writeParcelable(parcel, 1, getSignInPassword(), flags, false);
        com.google.android.gms.common.internal.q0.SafeParcelWriter.writeString(parcel, 2, getSessionId(), false);
        com.google.android.gms.common.internal.q0.SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    /**
     * Copies a request and sets its session id.
     */
    public static final class Builder {
        private final SignInPassword signInPassword;
        private String sessionId;

        private Builder(SignInPassword signInPassword) {
            this.signInPassword = signInPassword;
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = Preconditions.checkNotEmpty(sessionId);
            return this;
        }

        public SavePasswordRequest build() {
            return new SavePasswordRequest(this.signInPassword, this.sessionId);
        }
    }
}
