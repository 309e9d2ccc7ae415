package com.mobile.launcher;

import java.util.Map;

/**
 * What one request sends: URL and name, the query parameters ("headers"), extra header params,
 * an optional body, and the client's timeouts.
 */
public class RequestOptions {

    private String url;
    private String name;
    private Map<String, String> headers;
    private Map<String, String> params;
    private byte[] body;
    private boolean keepAlive;
    private boolean retryOnFailure = true;
    private boolean useCache;
    private boolean debug;
    private int connectTimeout = 15000;
    private int readTimeout = 15000;
    private boolean followRedirects = true;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public byte[] getBody() {
        return body;
    }

    public boolean isKeepAlive() {
        return keepAlive;
    }

    public boolean isRetryOnFailure() {
        return retryOnFailure;
    }

    public void setRetryOnFailure(boolean retryOnFailure) {
        this.retryOnFailure = retryOnFailure;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public boolean isFollowRedirects() {
        return followRedirects;
    }

    public void setFollowRedirects(boolean followRedirects) {
        this.followRedirects = followRedirects;
    }
}
