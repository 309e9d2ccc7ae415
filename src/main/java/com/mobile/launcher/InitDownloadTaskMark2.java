/*
 * TaskMark that adds only a toString; TaskMarkManager keeps one, and clear() leaves it in place.
 */
package com.mobile.launcher;

public class InitDownloadTaskMark2 extends TaskMark {

	@Override
	public String toString() {
		return "InitDownloadTaskMark [toString()=" + super.toString() + "]";
	}
	
}
