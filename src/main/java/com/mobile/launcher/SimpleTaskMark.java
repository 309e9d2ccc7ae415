/*
 * Adds nothing to TaskMark; newSimpleMark returns a new, uncached one on each call.
 */
package com.mobile.launcher;

public class SimpleTaskMark extends TaskMark {

}
