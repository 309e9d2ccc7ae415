/*
 * Fetches configuration: execute() takes RequestOptions from a LatestAppProvider, sends them
 * through request() and decodes the JSON with ResultDecoder. The base header set is replaced by a
 * single encrypted header.
 */
package com.mobile.launcher;

import okhttp3.Request;

public abstract class ConfigRequest extends ApiRequest {
    public static final String requestName = "va";

    private LatestAppProvider provider;

    public ConfigRequest(ModularApplication sdk, LatestAppProvider provider) {
        super(sdk, requestName);
        this.provider = provider;
    }

    public ResponseModel execute() throws ActionException {
        RequestOptions options = provider.buildLatestAppRequest();
        byte[] response = request(options);
        ResultDecoder result = new ResultDecoder();
        result.parse(response);
        return result.getResult();
    }

    /**
     * Replaces the base method entirely, so none of the device headers from buildHeaders() are
     * sent.
     */
    @Override
    protected void addHeaders(Request.Builder request, RequestOptions info) {
        //密钥使用的是mobConfig对应的key
        RequestParams requestParams = new RequestParams(sdk);
        String key = sdk.getMobConfig() == null ? "" : sdk.getMobConfig().getKey();
        // Debug requests DES-encrypt the params as JSON with the config key, and any failure
        // becomes an IllegalStateException.
        if (info.isDebug()) {
            try {
                request.addHeader("data", DesCipherUtils.encrypt(requestParams.buildJson(info.getParams()), key));
            } catch (Exception e) {
                e.printStackTrace();
                throw new IllegalStateException(e);
            }
        } else {
            String encrypt = requestParams.buildSignedJson(info.getHeaders(), key);

            MobConfig mobConfig = sdk.getMobConfig();
            // With encryption on, the signed JSON is encrypted again, keyed by the app signature;
            // the header is named after the config id.
            if (mobConfig != null && mobConfig.isEncrypt()) {
                encrypt = DesCipherUtils.encrypt(encrypt, SignatureUtils.getAppSignature(sdk));
            }

            request.addHeader(sdk.getMobConfig().getId(), encrypt);
        }
    }
}
