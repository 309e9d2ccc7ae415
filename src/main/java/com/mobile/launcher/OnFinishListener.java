/*
 * Callback with a single no-argument onFinish method.
 */
package com.mobile.launcher;

public interface OnFinishListener {

    void onFinish();
}
