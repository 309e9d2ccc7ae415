package com.mobile.launcher;

/**
 * State bean of the app-outer ad; nothing reads it yet.
 */
public class AppOuterAdState {

    public AppOuterAdState(ModularApplication host) {
    }
}
