/*
 * Entry point for permission requests on one source: the request builder and the ops controller it
 * hands out both use the source given at construction. A static block picks the implementations
 * once per class load, a version implementation for API 26 and up or a default, and an ops factory
 * for API 23 and up or a default.
 */
package com.mobile.launcher;

import android.os.Build;

public class PermissionRequester {
    private static VersionImpl versionImpl;
    private static OpsFactory factory;
    private PermissionSource target;

    public interface OpsFactory {
        OpsController create(PermissionSource source);
    }

    public interface VersionImpl {
    }

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            versionImpl = new Api26VersionImpl();
        } else {
            versionImpl = new DefaultVersionImpl();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            factory = new Api23OpsFactory();
        } else {
            factory = new DefaultOpsFactory();
        }
    }

    PermissionRequester(PermissionSource permissionSource) {
        this.target = permissionSource;
    }

    public PermissionRequestBuilder createRequestBuilder() {
        return new PermissionRequestBuilder(this.target);
    }

    /**
     * A new controller is created on each call.
     */
    public OpsController getOpsController() {
        return factory.create(this.target);
    }
}
