/*
 * Declares an empty package-private class with no members.
 */
package com.mobile.launcher;

class EmptyMarker { }
