/*
 * Replies from the auth service: onResult carries a ProxyResponse and onToken a string, matching
 * transaction codes 1 and 2.
 */
package com.google.auth.api;

import android.os.IInterface;
import android.os.RemoteException;

public interface IAuthCallbacks extends IInterface {
    void onResult(com.google.android.gms.auth.l.h.ProxyResponse response) throws RemoteException;

    void onToken(String token) throws RemoteException;
}
