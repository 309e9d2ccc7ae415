/*
 * Two-method callback that reports whether a load succeeded or failed.
 */
package com.mobile.launcher;

public interface LoadCallback {
    void onLoaded();
    void onFailed();
}
