package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

/** Stand-in for Play services' OnConnectionFailedListener. */
public interface OnConnectionFailedListener {
    /**
     * Play services passes a ConnectionResult here, not a Status.
     */
    void onConnectionFailed(Status failure);
}
