package com.mobile.launcher;

/**
 * Builds the special-access requests of a source.
 */
public class PermissionRequestBuilder {

    private final PermissionSource source;

    PermissionRequestBuilder(PermissionSource source) {
        this.source = source;
    }

    public OverlayRequest ofOverlay() {
        return new OverlayRequest(source);
    }
}
