/*
 * TaskMark with no members of its own; TaskMarkManager keeps one shared instance, and clear()
 * leaves it in place.
 */
package com.mobile.launcher;

public class SiteDataTaskMark extends TaskMark {

}
