/*
 * Returned by getRecentSiteListMark; it adds only a toString under the VideoSiteListTaskMark
 * label.
 */
package com.mobile.launcher;

public class TopSiteListTaskMark extends TaskMark {

	@Override
	public String toString() {
		return "VideoSiteListTaskMark [toString()=" + super.toString() + "]";
	}

}
