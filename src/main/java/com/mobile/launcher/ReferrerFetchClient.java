/*
 * Sends one referrer to the server. It encrypts the referrer with DES, keyed by the app signature,
 * builds the request with ReferrerRequestBuilder, sends it, and returns the parsed result code.
 */
package com.mobile.launcher;

/**
 * Client for referrer data delivery.
 */
public class ReferrerFetchClient extends ConfigRequest {

	private ReferrerRequestBuilder referrerBuilder;

	public ReferrerFetchClient(ModularApplication application, ReferrerRequestBuilder builder) {
		super(application, builder);
		this.referrerBuilder = builder;
	}

	public int fetchReferrerData(String referrer, long rts) throws ActionException {
		// encrypt the referrer before sending it
		String key = SignatureUtils.getAppSignature(sdk);
		String arg_referrer = DesCipherUtils.encrypt(referrer, key);
		RequestOptions requestOptions = referrerBuilder.buildReferrerRequest(arg_referrer, rts);
		byte[] response = request(requestOptions);
		ResultJsonParser parser = new ResultJsonParser();
		parser.parse(response);

		// The code is 1 when the JSON response has a result field and 0 otherwise. ResultCallback
		// maps 1 to task status 0 and anything else to 2.
		return parser.getResultCode();
	}

	@Override
	protected String buildUrl() {
		return null;
	}
}
