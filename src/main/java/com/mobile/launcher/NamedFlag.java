package com.mobile.launcher;

/**
 * A file path with a flag (selected), as a folder listing gives it.
 */
public class NamedFlag {

    private final String name;
    private boolean flag;

    public NamedFlag(String name, boolean flag) {
        this.name = name;
        this.flag = flag;
    }
}
