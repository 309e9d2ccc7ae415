/*
 * Immutable pair of a referrer string and its timestamp, both set only by the constructor.
 */
package com.mobile.launcher;

public class ReferrerRecord {
	private long timestamp;
	private String referrer;

	public long getTimestamp() {
		return timestamp;
	}

	public ReferrerRecord(String referrer, long timestamp) {
		this.referrer = referrer;
		this.timestamp = timestamp;
	}

	public String getReferrer() {
		return referrer;
	}
}
