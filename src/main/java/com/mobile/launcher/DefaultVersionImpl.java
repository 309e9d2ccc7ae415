package com.mobile.launcher;

/**
 * The implementation below API 26.
 */
class DefaultVersionImpl implements PermissionRequester.VersionImpl {
}
