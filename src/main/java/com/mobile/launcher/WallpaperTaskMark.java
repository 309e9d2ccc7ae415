/*
 * Task mark subtype that adds no fields or behavior of its own.
 */
package com.mobile.launcher;

public class WallpaperTaskMark extends TaskMark {

}
