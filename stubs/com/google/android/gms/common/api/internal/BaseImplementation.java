package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Stand-in holder of Play services' operation base (ApiMethodImpl). */
public final class BaseImplementation {
    private BaseImplementation() {
    }

    /**
     * An operation on one Api: run on its connected client, it ends with the result that its
     * callback hands to {@link #setResult(Result)}, or with the failure result {@link #createFailedResult(Status)} builds.
     */
    public abstract static class ApiMethodImpl<R extends Result, A extends com.google.android.gms.common.api.Api.Client> extends PendingResult<R> {
        private final com.google.android.gms.common.api.Api<?> api;
        private final CountDownLatch done = new CountDownLatch(1);
        private R result;

        protected ApiMethodImpl(com.google.android.gms.common.api.Api<?> api, com.google.android.gms.common.api.GoogleApiClient client) {
            this.api = api;
        }

        protected abstract void doExecute(A client) throws RemoteException;

        protected abstract R createFailedResult(Status status);

        /** Sets the result; only the first one counts. */
        public final void setResult(R result) {
            synchronized (this) {
                if (this.result != null) return;
                this.result = result;
            }
            done.countDown();
        }

        public final com.google.android.gms.common.api.Api<?> getApi() {
            return api;
        }

        /** Sends the operation to its client's service; a binder failure ends it with status 8. */
        public final void run(A client) {
            try {
                doExecute(client);
            } catch (RemoteException | RuntimeException e) {
                fail(new Status(8, e.toString()));
            }
        }

        public final void fail(Status status) {
            setResult(createFailedResult(status));
        }

        @Override
        public final R await(long time, TimeUnit unit) {
            try {
                if (done.await(time, unit)) return result;
            } catch (InterruptedException e) {
                // An interrupt also ends with status 15 here, while Play services reports it with
                // status 14 (INTERRUPTED).
                Thread.currentThread().interrupt();
            }
            return createFailedResult(new Status(15, "timed out"));
        }
    }
}
