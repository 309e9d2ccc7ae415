/*
 * Callback for an outcome, carrying a value on success or a message on error.
 */
package com.mobile.launcher;

public interface ResultCallback3<T> {
    void onSuccess(T t);
    void onError(String message);
}
