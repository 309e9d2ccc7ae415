/*
 * Reads and writes one float-valued property of an object of type T, identified by the stored
 * property name.
 */
package com.mobile.launcher;

public abstract class PropertyAccessor<T> {
    final String mPropertyName;

    public PropertyAccessor(String propertyName) {
        super();
        this.mPropertyName = propertyName;
    }

    public abstract float getValue(T object);

    public abstract void setValue(T object, float value);
}
