/*
 * Static factory that returns a new Counter, starting at zero, on each call.
 */
package com.mobile.launcher;

public class CounterFactory
{
    public static Counter newCounter() {
        return new Counter();
    }
}
