package com.mobile.launcher;

import org.json.JSONObject;

/**
 * Parser that reports whether the response contains a result.
 */
public class ResultJsonParser extends ResponseParser {
	private int resultCode = 0;

	@Override
	protected void parseResult(JSONObject responseObject) throws Exception {
		boolean hasResult = responseObject.has("result");
		resultCode = hasResult ? 1 : 0;
	}

	public int getResultCode() {
		return resultCode;
	}
}
