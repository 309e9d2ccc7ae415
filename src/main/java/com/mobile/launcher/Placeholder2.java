/*
 * Empty class with no fields or methods.
 */
package com.mobile.launcher;

public class Placeholder2 {
}
