/*
 * Referrer action that replaces the uuid_placeholder token in a referrer with a device id before
 * handing it to ReferrerFetchClient, and returns that client's result code.
 */
package com.mobile.launcher;

import android.text.TextUtils;

/**
 * Fetcher for uuid referrer.
 */
public class UuidReferrerFetcher extends ApiCall implements  ReferrerFetcher {

	private ReferrerFetchClient fetchClient;
	public UuidReferrerFetcher(ConfigRequest client, ModularApplication application) {
		super(client, application);
		// The cast requires the client passed in to be a ReferrerFetchClient, or construction
		// throws ClassCastException.
		fetchClient = (ReferrerFetchClient) client;
	}

	@Override
	@ActionId(value = 1511860031L)
	public int fetchReferrer(String referrer, long rts) throws ActionException {
		int retCode;
		// Referrers without the token are sent unchanged. The referrer must be non-null.
		if (referrer.contains("uuid_placeholder")) {
			String deviceId = DeviceIdUtils.getDeviceId(sdk);
			if (!TextUtils.isEmpty(deviceId)) {
				String realReferrer = referrer.replace("uuid_placeholder", deviceId);
				retCode = fetchClient.fetchReferrerData(realReferrer, rts);
			} else {
				// With a null or empty device id, the tag text followed by the current time in
				// millis is used instead; at time 123 that is the tag followed by 123.
				deviceId = "3c90e446".concat(System.currentTimeMillis() + "");
				String newReferrer = referrer.replace("uuid_placeholder", deviceId);
				retCode = fetchClient.fetchReferrerData(newReferrer, rts);
			}
		} else {
			retCode = fetchClient.fetchReferrerData(referrer, rts);
		}
		return retCode;
	}
}
