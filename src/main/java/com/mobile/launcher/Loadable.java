/*
 * Declares a single isLoaded query for objects that report whether their content has loaded.
 */
package com.mobile.launcher;

public interface Loadable {
    boolean isLoaded();
}
