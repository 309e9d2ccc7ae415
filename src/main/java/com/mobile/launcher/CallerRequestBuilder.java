/*
 * Builds the one request used to fetch theme data. The id travels in an 'id' header, with 5000 ms
 * connect and read timeouts, no retry and no following of redirects.
 */
package com.mobile.launcher;

import java.util.HashMap;
import java.util.Map;

public class CallerRequestBuilder extends LatestAppProvider {
    public CallerRequestBuilder() {
    }

    RequestOptions buildRequest(String type) {

        RequestOptions params = new RequestOptions();
        Map<String, String> headers = new HashMap<>();

        headers.put("id", type);

        params.setRetryOnFailure(false);
        params.setConnectTimeout(5000);
        params.setReadTimeout(5000);
        params.setFollowRedirects(false);
        params.setHeaders(headers);
        params.setUrl("http://service.example/api/poma");

        return params;
    }
}
