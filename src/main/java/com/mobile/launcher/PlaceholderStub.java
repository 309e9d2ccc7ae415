/*
 * Declares an empty public class with no fields or methods.
 */
package com.mobile.launcher;

public class PlaceholderStub {}
