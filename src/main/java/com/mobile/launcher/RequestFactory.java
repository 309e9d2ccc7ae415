/*
 * Builds the RequestOptions for two remote calls. The site list is addressed by a full URL and is
 * not retried on failure. Video info is addressed by a named endpoint, with the target URL passed
 * as a header.
 */
package com.mobile.launcher;

import java.util.HashMap;
import java.util.Map;

public class RequestFactory extends LatestAppProvider {

    /** The servers' host; HttpCallFactory sends requests to the configured base URL instead. */
    public static final String HOST = "http://api.example";

    public RequestOptions buildSitesRequest() {
        // 定义请求头
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("id", "YOUR_APP_ID_sites");

        RequestOptions options = new RequestOptions();
        options.setUrl(HOST + "/api/poma");
        options.setHeaders(headers);
        options.setRetryOnFailure(false);
        return options;
    }

    public RequestOptions buildVideoInfoRequest(String videoUrl) {
        // 定义请求头
        Map<String, String> headers = new HashMap<String, String>();
        // The video URL travels in a header named "url", not in the request path.
        headers.put("url", videoUrl);

        RequestOptions options = new RequestOptions();
        options.setName("site/getVideoInfo/v1"); // 设置请求名称
        options.setHeaders(headers); // 设置请求头
        return options;
    }


}
