/*
 * Marker interface for referrer action types; it adds no methods to ActionMarker.
 */
package com.mobile.launcher;

public interface ReferrerMarker extends ActionMarker {
}
