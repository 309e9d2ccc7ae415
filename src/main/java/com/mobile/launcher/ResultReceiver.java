package com.mobile.launcher;

/**
 * Gets the outcome of a background task: its mark, the error (null on success) and the result.
 */
public interface ResultReceiver {

    void receiveResult(TaskMark mark, ActionException error, Object result);
}
