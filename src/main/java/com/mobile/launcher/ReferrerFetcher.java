package com.mobile.launcher;

public interface ReferrerFetcher extends ServiceMarker {
	public int fetchReferrer(String referrer, long rts) throws ActionException;
}
