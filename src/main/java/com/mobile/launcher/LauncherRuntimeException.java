/*
 * An unchecked AndroidRuntimeException that carries only a message and no cause.
 */
package com.mobile.launcher;

import android.util.AndroidRuntimeException;

public final class LauncherRuntimeException extends AndroidRuntimeException {

    public LauncherRuntimeException(String message) {
        super(message);
    }
}
