/*
 * Base class for HTTP calls made through OkHttp. request() resolves the URL, may add id and st
 * values, and rejects a URL with no host. It then calls doRequest(), which builds a GET or POST,
 * attaches headers through addHeaders() and returns the body of a 200 response. Failures leave
 * request() as an ActionException: code 20 for socket errors and 5 for other new errors. The
 * RequestOptions headers map becomes URL query parameters, while its params map becomes HTTP
 * headers.
 */
package com.mobile.launcher;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.ByteArrayOutputStream;
import java.net.SocketException;
import java.net.URI;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public abstract class ApiRequest {

    protected final String baseUrl;
    protected ModularApplication sdk;
    private String name;
    /**
     * 21 * 1024 = 21504 bytes; with caching on, a 30000-byte body is gzipped, while a body of
     * exactly 21504 bytes is sent as is.
     */
    private static final int GZIP_THRESHOLD = 1024 * 21;

    public ApiRequest(ModularApplication sdk, String baseUrl) {
        this.sdk = sdk;
        this.baseUrl = baseUrl;
    }

    /**
     * 子类实现构建请求地址
     */
    protected abstract String buildUrl();

    /**
     * 构建请求头
     */
    public static Map<String, String> buildHeaders(ModularApplication sdk, RequestOptions info) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Connection", "close");
        DeviceConfig deviceConfig = sdk.getDeviceConfig();
        sdk.getMobConfig();
        // Builds one value such as sessionid=abc&mac=&device=x&imsi=, writing null fields as empty
        // strings so that the keys and separators always appear.
        StringBuffer buf = new StringBuffer();
        String key = "sessionid=";
        String value = sdk.getSessionId();
        if (value == null) {
            value = "";
        }
        buf.append(key + value).append("&");
        key = "mac=";
        value = deviceConfig.getMac();
        if (value == null) {
            value = "";
        }
        buf.append(key + value).append("&");
        key = "device=";
        value = deviceConfig.getDevice();
        if (value == null) {
            value = "";
        }
        buf.append(key + value).append("&");
        key = "imsi=";
        value = deviceConfig.getImsi();
        if (value == null) {
            value = "";
        }
        buf.append(key + value);
        headers.put("clientsinformation", buf.toString());
        headers.put("Accept-Encoding", "gzip");
        headers.put("model", deviceConfig.getModel());
        headers.put("nettype", NetworkInfoHelper.getNetworkType(sdk));
        headers.put("netcode", NetworkInfoHelper.getNetworkCode(sdk) + "");
        headers.put("clientvname", deviceConfig.getVersionName());
        headers.put("clientvcode", deviceConfig.getVersionCode() + "");
        headers.put("resolution", deviceConfig.getResolution());
        headers.put("density", deviceConfig.getDensity());
        headers.put("sdkversion", deviceConfig.getSdkVersion());
        headers.put("abi", deviceConfig.getAbi());
        // Caller params are added last, so a param named like a built-in header, for example
        // model, replaces it.
        if (info != null && info.getParams() != null && info.getParams().size() > 0) {
            headers.putAll(info.getParams());
        }
        return headers;
    }

    /**
     * Mutates info along the way: the resolved URL and any added id or st are written back, so a
     * reused RequestOptions keeps them.
     */
    protected final byte[] request(RequestOptions info) throws ActionException {
        byte[] bytesValue = null;
        try {
            String urlStrl = null;
            // A URL already on info wins; buildUrl() is called only when none is set.
            if (info.getUrl() == null) {
                urlStrl = buildUrl();
                info.setUrl(urlStrl);
            } else {
                urlStrl = info.getUrl();
            }
            MobConfig config = sdk.getMobConfig();
            if (config.isEnabled()) {
                // id and st are added only when the config is enabled and keep-alive is requested;
                // they go into the headers map, which doRequest() appends to the URL as query
                // values.
                if (info.isKeepAlive()) {
                    Map<String, String> headers = info.getHeaders();
                    if (headers == null) {
                        headers = new HashMap<>();
                    }
                    // id is added only for retry-on-failure requests, and only when neither the
                    // map nor the URL carries it already, so it is not sent twice.
                    if (info.isRetryOnFailure() && !headers.containsKey("id")
                            && !urlStrl.contains("&id=")
                            && !urlStrl.contains("?id=")) {
                        headers.put("id", sdk.getMobConfig().getId());
                    }
                    if (!headers.containsKey("st")
                            && !urlStrl.contains("&st=")
                            && !urlStrl.contains("?st=")) {
                        headers.put("st", String.valueOf(System.currentTimeMillis()));
                    }
                    info.setHeaders(headers);
                }
            }
            // A relative URL such as cfg/x parses with a null host and is rejected before any
            // network call; a string that is not a valid URI throws URISyntaxException, which
            // becomes code 5 below.
            URI uri = new URI(urlStrl);
            if (uri.getHost() == null) {
                // no domain, throw exception
                throw new ActionException(5, "requested URL has no domain, urlStrl: " + urlStrl);
            }
            byte[] responseBytes = doRequest(info);
            bytesValue = responseBytes;
        } catch (Exception e) {
            e.printStackTrace();
            // An ActionException, including one wrapped as a cause, passes through unchanged so
            // its code and HTTP status survive.
            if (e instanceof ActionException) {
                throw (ActionException) e;
            } else if (e.getCause() instanceof ActionException) {
                throw (ActionException) e.getCause();
            } else if (e instanceof SocketException) {
                throw new ActionException(20, "network error, please check network:"
                        + e.toString(), e);
            } else {
                throw new ActionException(5, "operate error:" + e.toString(), e);
            }
        }
        return bytesValue;
    }

    /**
     * Returns the raw body bytes or throws, never returning null for a failed call; the finally
     * block closes the response in every case.
     */
    final byte[] doRequest(RequestOptions info) throws Exception {
        Response response = null;
        try {
            OkHttpClient newCall = HttpCallFactory.create(sdk, info);
            String name = info.getName();
            String url = info.getUrl() + (ResourceUtil.isEmpty(name) ? "" : name);
            if (info.getHeaders() != null) {
                url = UrlUtils2.appendQuery(url, info.getHeaders());
            }
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            if (info.getBody() != null) {
                byte[] body = info.getBody();
                /**
                 * 只有使用缓存并且数据大于21K时，进行gzip压缩
                 */
                if (info.isUseCache() && body.length > GZIP_THRESHOLD) {
                    body = gzip(body);
                    // gzip() returns null on failure; the original body is then sent without the
                    // gzip headers.
                    if (body == null) {
                        body = info.getBody();
                    } else {
                        requestBuilder.addHeader("Content-Type", "application/octet-stream");
                        requestBuilder.addHeader("post-gzip", "gzip");
                    }
                }
                requestBuilder.method("POST", RequestBody.create(MediaType.parse("application/octet-stream"), body));
            } else {
                requestBuilder.method("GET", null);
            }
            addHeaders(requestBuilder, info);
            response = newCall.newCall(requestBuilder.build()).execute();
            int httpCode = response.code();
            if (httpCode == 200) {
                return response.body().bytes();
            }
            // Any status other than 200, including other 2xx codes, is an error; the status is
            // kept as httpCode on the exception.
            throw new ActionException(5, httpCode, "operate httpcode error:" + httpCode);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (response != null) {
                    response.close();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 以GZIP 方式压缩数据
     *
     * @param data 需要压缩的数据
     * @return 返回压缩后的数据
     */
    private byte[] gzip(byte[] data) {
        // Returns the compressed bytes, or null if writing fails.
        byte[] result = null;
        GZIPOutputStream gzipOutputStream = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gzipOutputStream.write(data); // 写入要压缩数据
            gzipOutputStream.flush();
            // finish() writes the gzip trailer; reading the buffer before this call would yield an
            // incomplete stream.
            gzipOutputStream.finish(); // 完成压缩动作
            byte[] gzipData01 = byteArrayOutputStream.toByteArray();
            result = gzipData01;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (gzipOutputStream != null) {
                    gzipOutputStream.close();
                }
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * Copies every buildHeaders() entry with addHeader, which appends rather than replaces, so a
     * name that the builder already has is sent twice.
     */
    protected void addHeaders(Request.Builder request, RequestOptions info) {
        Map<String, String> headers = buildHeaders(sdk, info);
        Iterator<Map.Entry<String, String>> it = headers.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            request.addHeader(entry.getKey(), entry.getValue());
        }
    }

}
