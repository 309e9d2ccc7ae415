/*
 * Empty marker interface with no methods of its own.
 */
package com.mobile.launcher;

public interface ActionMarker {
}
