/*
 * Overrides LiveData's method a as public and passes each value to the superclass.
 */
package com.mobile.launcher;

import androidx.lifecycle.LiveData;

public class ObservableValue<T> extends LiveData<T> {
    @Override
    public void a(T value) {
        super.a(value);
    }
}
