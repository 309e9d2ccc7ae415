/*
 * Interface extending ActionMarker that declares no members of its own.
 */
package com.mobile.launcher;

public interface AdSessionListener extends ActionMarker {
}
