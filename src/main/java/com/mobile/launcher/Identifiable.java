/*
 * Interface for objects with a long id; Downloadable extends it and IdentifiedItem implements it.
 */
package com.mobile.launcher;

public interface Identifiable
{
    long getId();
}
