/*
 * TaskMark with no members; TaskMarkManager keeps one per site name, and SaveSiteTagsTask sets its
 * status.
 */
package com.mobile.launcher;

public class SiteTaskMark extends TaskMark {

}
