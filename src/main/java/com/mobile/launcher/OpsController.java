package com.mobile.launcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A runtime permission request. Asks for the missing permissions when asking applies (API 23 and
 * up), then reports all of them granted, or the denied ones.
 */
public class OpsController {

    private final PermissionSource source;
    private final boolean ask;
    private String[] permissions;
    private PermissionCallbacks.Listener<List<String>> granted;
    private PermissionCallbacks.Listener<List<String>> denied;

    OpsController(PermissionSource source, boolean ask) {
        this.source = source;
        this.ask = ask;
    }

    public OpsController permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public OpsController onGranted(PermissionCallbacks.Listener<List<String>> listener) {
        this.granted = listener;
        return this;
    }

    public OpsController onDenied(PermissionCallbacks.Listener<List<String>> listener) {
        this.denied = listener;
        return this;
    }

    public void start() {
        if (ask && !getDenied().isEmpty()) {
            source.requestPermissions(permissions, this::report);
        } else {
            report();
        }
    }

    private List<String> getDenied() {
        List<String> list = new ArrayList<>();
        for (String permission : permissions) {
            if (!source.isGranted(permission)) {
                list.add(permission);
            }
        }
        return list;
    }

    private void report() {
        List<String> deniedList = getDenied();
        if (deniedList.isEmpty()) {
            if (granted != null) {
                granted.onAction(Arrays.asList(permissions));
            }
        } else if (denied != null) {
            denied.onAction(deniedList);
        }
    }
}
