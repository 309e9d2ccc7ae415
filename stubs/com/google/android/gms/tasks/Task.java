// Stand-in for the Google Play services Tasks API (not available here): the result of an
// asynchronous call. Stand-in tasks are made and completed through TaskCompletionSource.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {

    /** The listener runs on the main looper once the task is complete. */
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

    public abstract boolean isSuccessful();

    public abstract Exception getException();

    /** Throws IllegalStateException before completion, RuntimeException if the task failed. */
    public abstract TResult getResult();
}
