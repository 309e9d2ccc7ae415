package com.mobile.launcher;

/**
 * The API 26 and up implementation.
 */
class Api26VersionImpl implements PermissionRequester.VersionImpl {
}
