/*
 * Builds the request for a referrer upload: a fixed endpoint, debug switched on, and the
 * parameters referrer and rts.
 */
package com.mobile.launcher;

import java.util.HashMap;
import java.util.Map;

public class ReferrerRequestBuilder extends LatestAppProvider {

	public RequestOptions buildReferrerRequest(String referrer, long rts) {

		Map<String, String> params = new HashMap<>();
		params.put("referrer", referrer);
		// rts is sent as decimal text, so 42 becomes "42".
		params.put("rts", String.valueOf(rts));

		RequestOptions requestOptions = new RequestOptions();

		requestOptions.setUrl("http://referrer.example/pb/zotj");
		requestOptions.setDebug(true);
		requestOptions.setParams(params);

		return requestOptions;
	}
}
