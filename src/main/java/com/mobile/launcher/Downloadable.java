/*
 * Interface for items that expose state, name, size and timestamp in addition to the id from
 * Identifiable.
 */
package com.mobile.launcher;

public interface Downloadable extends Identifiable
{
    int getState();
    
    String getName();
    
    long getSize();
    
    long getTimestamp();
}
