/*
 * Task mark subtype whose constructor only calls the superclass.
 */
package com.mobile.launcher;

public class ThemeSyncMark extends TaskMark {
    public ThemeSyncMark() {
        super();
    }
}
