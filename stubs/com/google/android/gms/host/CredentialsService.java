package com.google.android.gms.host;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.a.c.f.c.CredentialSaveRequest;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.common.api.Status;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the Play services stand-in: the credentials service, which keeps saved credentials by id.
 * A request (1) answers the last saved credential on callback code 1, status 4 when none fits, or
 * status 6 (the user must choose) once auto sign-in is off; save (2), delete (3, status 5 when the id is unknown) and disable auto sign-in (4) answer a status
 * on callback code 2.
 */
final class CredentialsService extends PlayService {
    private static final String CALLBACKS = "com.google.android.gms.auth.api.credentials.internal.ICredentialsCallbacks";
    private final Map<String, Credential> saved = new LinkedHashMap<>();
    private boolean autoSignIn = true;

    CredentialsService() {
        super("com.google.android.gms.auth.api.credentials.internal.ICredentialsService");
    }

    @Override
    boolean answer(int code, Parcel data, Parcel reply) throws RemoteException {
        IBinder callbacks = data.readStrongBinder();
        Status status = Status.RESULT_SUCCESS;
        switch (code) {
            case 1:
                CredentialRequest request = read(data, CredentialRequest.CREATOR);
                Credential found = null;
                if (request.isPasswordLoginSupported()) {
                    for (Credential c : saved.values()) found = c;
                }
                Status answer = found == null ? new Status(4, "no saved credential")
                        : autoSignIn ? Status.RESULT_SUCCESS : new Status(6, "the user must choose a credential");
                Credential credential = answer.isSuccess() ? found : null;
                callBack(callbacks, CALLBACKS, 1, p -> {
                    write(p, answer);
                    write(p, credential);
                });
                reply.writeNoException();
                return true;
            case 2:
                Credential toSave = read(data, CredentialSaveRequest.CREATOR).credential;
                saved.put(toSave.getId(), toSave);
                break;
            case 3:
                if (saved.remove(read(data, Credential.CREATOR).getId()) == null) status = new Status(5, "no such credential");
                break;
            case 4:
                autoSignIn = false;
                break;
            default:
                return false;
        }
        Status result = status;
        callBack(callbacks, CALLBACKS, 2, p -> write(p, result));
        reply.writeNoException();
        return true;
    }
}
