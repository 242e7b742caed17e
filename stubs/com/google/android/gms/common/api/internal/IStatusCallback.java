package com.google.android.gms.common.api.internal;

import android.os.IInterface;

/** Stand-in for Play services' IStatusCallback binder interface. */
public interface IStatusCallback extends IInterface {
}
