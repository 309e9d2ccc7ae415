package com.mobile.launcher;

/**
 * API 23 and up: runtime permissions are asked for.
 */
class Api23OpsFactory implements PermissionRequester.OpsFactory {

    @Override
    public OpsController create(PermissionSource source) {
        return new OpsController(source, true);
    }
}
