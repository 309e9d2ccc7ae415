package com.mobile.launcher;

/**
 * Interface extending ActionMarker with no members; AdItem implements it.
 */
public interface AdSourceListener extends ActionMarker {
}
