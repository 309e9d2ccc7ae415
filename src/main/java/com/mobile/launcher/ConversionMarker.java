/*
 * Marker interface for conversion action types; it adds no methods to ActionMarker.
 */
package com.mobile.launcher;

public interface ConversionMarker extends ActionMarker {
}
