/*
 * Empty package-private class with no fields or methods; it holds no state.
 */
package com.mobile.launcher;

class PlaceholderHolder {
}
