package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.d_2;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Stand-in for Play services' TaskApiCall: a call run on a connected client that completes a task. */
public abstract class z {
    private d_2[] features = new d_2[0];

    protected z() {
    }

    @SuppressWarnings("rawtypes")
    protected abstract void a(com.google.android.gms.common.api.a_2.b_2 client, TaskCompletionSource completer) throws RemoteException;

    @SuppressWarnings("rawtypes")
    public final void run(com.google.android.gms.common.api.a_2.b_2 client, TaskCompletionSource completer) throws RemoteException {
        a(client, completer);
    }

    /** The features the client's service must offer for this call. */
    public final d_2[] features() {
        return features;
    }

    public static Builder c() {
        return new Builder();
    }

    /** Builds a call from its body and the features it needs. */
    public static final class Builder {
        private d_2[] features = new d_2[0];
        private RemoteCall<com.google.android.gms.common.api.a_2.b_2, Object> call;

        public Builder a(d_2[] features) {
            this.features = features;
            return this;
        }

        @SuppressWarnings("unchecked")
        public Builder a(RemoteCall<?, ?> call) {
            this.call = (RemoteCall<com.google.android.gms.common.api.a_2.b_2, Object>) call;
            return this;
        }

        /** Whether missing features may be installed first; this stand-in installs nothing. */
        public Builder a(boolean autoResolve) {
            return this;
        }

        public z a() {
            RemoteCall<com.google.android.gms.common.api.a_2.b_2, Object> body = call;
            z made = new z() {
                @Override
                @SuppressWarnings({"rawtypes", "unchecked"})
                protected void a(com.google.android.gms.common.api.a_2.b_2 client, TaskCompletionSource completer) throws RemoteException {
                    body.a(client, completer);
                }
            };
            made.features = features;
            return made;
        }
    }
}
