/*
 * Callback with one method that receives a single value of type T.
 */
package com.mobile.launcher;

public interface ActionCallback<T> {
    void onAction(T t);
}
