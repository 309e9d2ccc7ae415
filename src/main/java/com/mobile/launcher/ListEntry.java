package com.mobile.launcher;

/**
 * A row of the junk list: a group (JunkType) or the spacer after the groups (DefaultJunkType).
 */
public abstract class ListEntry {
}
