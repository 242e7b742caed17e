package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Stand-in for Play services' TaskApiCall: a call run on a connected client that completes a task. */
public abstract class TaskApiCall {
    private Feature[] features = new Feature[0];

    protected TaskApiCall() {
    }

    @SuppressWarnings("rawtypes")
    protected abstract void doExecute(com.google.android.gms.common.api.Api.Client client, TaskCompletionSource completer) throws RemoteException;

    @SuppressWarnings("rawtypes")
    public final void run(com.google.android.gms.common.api.Api.Client client, TaskCompletionSource completer) throws RemoteException {
        doExecute(client, completer);
    }

    /** The features the client's service must offer for this call. */
    public final Feature[] features() {
        return features;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Builds a call from its body and the features it needs. */
    public static final class Builder {
        private Feature[] features = new Feature[0];
        private RemoteCall<com.google.android.gms.common.api.Api.Client, Object> call;

        public Builder setFeatures(Feature[] features) {
            this.features = features;
            return this;
        }

        @SuppressWarnings("unchecked")
        public Builder run(RemoteCall<?, ?> call) {
            this.call = (RemoteCall<com.google.android.gms.common.api.Api.Client, Object>) call;
            return this;
        }

        /** Whether missing features may be installed first; this stand-in installs nothing. */
        public Builder setAutoResolveMissingFeatures(boolean autoResolve) {
            return this;
        }

        public TaskApiCall build() {
            // A missing body is not checked here: Play services' build() throws
            // IllegalArgumentException, while this one fails only when run.
            RemoteCall<com.google.android.gms.common.api.Api.Client, Object> body = call;
            TaskApiCall made = new TaskApiCall() {
                @Override
                @SuppressWarnings({"rawtypes", "unchecked"})
                protected void doExecute(com.google.android.gms.common.api.Api.Client client, TaskCompletionSource completer) throws RemoteException {
                    body.accept(client, completer);
                }
            };
            made.features = features;
            return made;
        }
    }
}
