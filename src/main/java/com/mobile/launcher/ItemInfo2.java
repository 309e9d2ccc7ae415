/*
 * Read-only contract for an entry with a name, key, value and timestamp.
 */
package com.mobile.launcher;

public interface ItemInfo2 {
    String getName();

    String getKey();

    String getValue();

    long getTimestamp();
}
