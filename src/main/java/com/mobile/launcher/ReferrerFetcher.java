/*
 * Action contract for sending a referrer with its timestamp and returning a result code.
 */
package com.mobile.launcher;

public interface ReferrerFetcher extends ActionMarker {
	public int fetchReferrer(String referrer, long rts) throws ActionException;
}
