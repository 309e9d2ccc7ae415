/*
 * The shared favor-site mark from getFavorSiteMark; it adds only a labelled toString.
 */
package com.mobile.launcher;

public class InitFavorSiteTaskMark extends TaskMark {

	@Override
	public String toString() {
		return "InitFavorSiteTaskMark [toString()=" + super.toString() + "]";
	}

}
