package com.mobile.launcher;

import java.io.UnsupportedEncodingException;

public class ThemeDataRequest extends ConfigRequest {
    private CallerRequestBuilder builder;


    public ThemeDataRequest(AdHostContext context, CallerRequestBuilder
            builder) {
        super(context, builder);
        this.builder = builder;
    }


    @Override
    protected String buildUrl() {
        return null;
    }

    public String requestData(String id) throws ErrorReport {


        byte[] responseData = request(builder.buildRequest(id));

        try {

            return new String(responseData, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new ErrorReport(5, "数据解析异常");
        }

    }
}
