package com.google.android.gms.common.api.internal;

import android.os.Bundle;

/** Stand-in for Play services' ConnectionCallbacks. */
public interface ConnectionCallbacks {
    void onConnected(Bundle connectionHint);
}
