package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.n;
import com.google.android.gms.common.api.t;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Stand-in holder of Play services' operation base (ApiMethodImpl). */
public final class e {
    private e() {
    }

    /**
     * An operation on one Api: run on its connected client, it ends with the result that its
     * callback hands to {@link #a(t)}, or with the failure result {@link #b(Status)} builds.
     */
    public abstract static class a_2<R extends t, A extends com.google.android.gms.common.api.a_2.b_2> extends n<R> {
        private final com.google.android.gms.common.api.a_2<?> api;
        private final CountDownLatch done = new CountDownLatch(1);
        private R result;

        protected a_2(com.google.android.gms.common.api.a_2<?> api, com.google.android.gms.common.api.k client) {
            this.api = api;
        }

        protected abstract void a(A client) throws RemoteException;

        protected abstract R b(Status status);

        /** Sets the result; only the first one counts. */
        public final void a(R result) {
            synchronized (this) {
                if (this.result != null) return;
                this.result = result;
            }
            done.countDown();
        }

        public final com.google.android.gms.common.api.a_2<?> api() {
            return api;
        }

        /** Sends the operation to its client's service; a binder failure ends it with status 8. */
        public final void run(A client) {
            try {
                a(client);
            } catch (RemoteException | RuntimeException e) {
                fail(new Status(8, e.toString()));
            }
        }

        public final void fail(Status status) {
            a(b(status));
        }

        @Override
        public final R await(long time, TimeUnit unit) {
            try {
                if (done.await(time, unit)) return result;
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return b(new Status(15, "timed out"));
        }
    }
}
