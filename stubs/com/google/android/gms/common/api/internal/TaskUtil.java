package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Stand-in for Play services' TaskUtil: completes a task from a status. */
public final class TaskUtil {
    private TaskUtil() {
    }

    public static <T> void setResultOrApiException(Status status, TaskCompletionSource<T> completer) {
        if (status.isSuccess()) {
            completer.setResult(null);
        } else {
            // Always plain ApiException; Play services gives ResolvableApiException when
            // resolvable.
            completer.setException(new ApiException(status));
        }
    }
}
