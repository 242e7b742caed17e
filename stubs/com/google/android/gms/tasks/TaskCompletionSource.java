package com.google.android.gms.tasks;

/** Stand-in for Play services' TaskCompletionSource: the producer side of a {@link Task}. */
public class TaskCompletionSource<T> {

    private final Task<T> task = new Task<>();

    public Task<T> getTask() {
        return task;
    }

    public void setResult(T result) {
        if (!task.finish(result, null)) throw new IllegalStateException("Task is already complete");
    }

    public void setException(Exception e) {
        // A null e gives a successful task here; Play services rejects null.
        if (!task.finish(null, e)) throw new IllegalStateException("Task is already complete");
    }

    public boolean trySetResult(T result) {
        return task.finish(result, null);
    }

    public boolean trySetException(Exception e) {
        return task.finish(null, e);
    }
}
