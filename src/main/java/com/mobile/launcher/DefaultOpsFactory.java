package com.mobile.launcher;

/**
 * Below API 23 permissions are granted at install: they are only checked.
 */
class DefaultOpsFactory implements PermissionRequester.OpsFactory {

    @Override
    public OpsController create(PermissionSource source) {
        return new OpsController(source, false);
    }
}
