package com.mobile.launcher;

import android.content.Context;
import android.content.Intent;

/**
 * What a permission request checks and asks through.
 */
public interface PermissionSource {

    Context getContext();

    boolean isGranted(String permission);

    /** Asks the user for the permissions; onResult runs once they answered. */
    void requestPermissions(String[] permissions, Runnable onResult);

    /** Starts a settings screen; onResult runs once the user comes back. */
    void startForResult(Intent intent, Runnable onResult);
}
