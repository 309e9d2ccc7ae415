/*
 * Wraps an int mode that counts as active only for the values 1 and 2.
 */
package com.mobile.launcher;

public class SwitchMode {
    private int mode;

    public SwitchMode(int mode) {
        this.mode = mode;
    }

    public boolean isActive() {
        return (mode == 1 || mode == 2);
    }

}
