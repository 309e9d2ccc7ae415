package com.mobile.launcher;

/**
 * Declares no members. Implementing it adds only the type.
 */
public interface BaseMarker {

}
