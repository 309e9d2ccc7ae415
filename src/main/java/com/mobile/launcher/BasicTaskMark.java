/*
 * Adds nothing to TaskMark; TaskMarkManager.newBasicMark builds a new, uncached one on each call.
 */
package com.mobile.launcher;

public class BasicTaskMark extends TaskMark {

}
