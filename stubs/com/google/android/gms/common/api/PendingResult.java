package com.google.android.gms.common.api;

import java.util.concurrent.TimeUnit;

/** Stand-in for Play services' PendingResult: a result that an operation delivers later. */
public abstract class PendingResult<R extends Result> {
    /** The result, or the failure result with status 15 (timeout) when none came in time. */
    public abstract R await(long time, TimeUnit unit);
}
