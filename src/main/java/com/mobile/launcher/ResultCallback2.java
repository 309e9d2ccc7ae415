/*
 * Callback interface through which a single string result is delivered to onResult.
 */
package com.mobile.launcher;

public interface ResultCallback2 {
    void onResult(String result);
}
