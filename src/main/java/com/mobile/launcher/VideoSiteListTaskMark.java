/*
 * Returned by getVideoSiteListMark and expected as SortFavoritesTask's own mark; it adds only a
 * toString.
 */
package com.mobile.launcher;

public class VideoSiteListTaskMark extends TaskMark {

	@Override
	public String toString() {
		return "VideoSiteListTaskMark [toString()=" + super.toString() + "]";
	}

}
