/*
 * Fetches theme data through the base ConfigRequest, using a request from CallerRequestBuilder,
 * and returns the bytes as UTF-8 text.
 */
package com.mobile.launcher;

import java.io.UnsupportedEncodingException;

public class ThemeDataRequest extends ConfigRequest {
    private CallerRequestBuilder builder;


    public ThemeDataRequest(ModularApplication context, CallerRequestBuilder
            builder) {
        super(context, builder);
        this.builder = builder;
    }


    @Override
    protected String buildUrl() {
        return null;
    }

    public String requestData(String id) throws ActionException {


        // The id does not go into the URL; buildRequest puts it in the 'id' header.
        byte[] responseData = request(builder.buildRequest(id));

        try {

            return new String(responseData, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Java always supports UTF-8, so this branch only maps the checked exception to code
            // 5.
            throw new ActionException(5, "数据解析异常");
        }

    }
}
