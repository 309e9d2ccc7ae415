/*
 * Immutable holder of one double value, fixed at construction.
 */
package com.mobile.launcher;

public class ValueHolder {
    
    private double value;

    public double getValue() {
        return value;
    }

    public ValueHolder(double value) {
        this.value = value;
    }
}
