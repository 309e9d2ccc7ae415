/*
 * Package-private class with no fields and only a no-argument constructor.
 */
package com.mobile.launcher;

class EmptyHolder {
    EmptyHolder() {
    }
}
