/*
 * Serializable Identifiable whose private id has no setter here, so a new instance reports 0.
 */
package com.mobile.launcher;

import java.io.Serializable;

public class IdentifiedItem implements Identifiable, Serializable
{
    private long id;
    
    @Override
    public long getId() {
        return this.id;
    }
}
