package com.mobile.launcher;

/**
 * Callbacks of the permission requests.
 */
public interface PermissionCallbacks {

    /**
     * Told the outcome of a request: the permissions for a runtime request, nothing for overlay.
     */
    interface Listener<T> {
        void onAction(T data);
    }
}
