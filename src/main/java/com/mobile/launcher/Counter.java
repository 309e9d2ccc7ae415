/*
 * Serializable int counter that starts at 0 and changes through increment or setCount. increment
 * has no locking of its own.
 */
package com.mobile.launcher;

import java.io.Serializable;

public class Counter implements Serializable
{
    private int count;
    
    public Counter() {
        this.count = 0;
    }
    
    public int getCount() {
        return this.count;
    }
    
    public void increment() {
        ++this.count;
    }
    
    public void setCount(final int count) {
        this.count = count;
    }
}
