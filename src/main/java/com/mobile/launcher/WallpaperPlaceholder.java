/*
 * Empty class with no fields or methods declared here.
 */
package com.mobile.launcher;

public class WallpaperPlaceholder {
}
