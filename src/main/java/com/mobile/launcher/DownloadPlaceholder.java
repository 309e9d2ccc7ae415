/*
 * Declares an empty public class that has no fields or methods of its own.
 */
package com.mobile.launcher;

public class DownloadPlaceholder {
}
