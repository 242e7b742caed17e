package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Stand-in for Play services' RemoteCall: the body of a task call, run on the connected client. */
public interface RemoteCall<A, T> {
    void accept(A client, TaskCompletionSource<T> completer) throws RemoteException;
}
