package com.mobile.launcher;

public class BooleanUtil {

    /**
     * Returns its argument unchanged.
     */
    public static final boolean identity(boolean val) {
        return val;
    }

}
