/*
 * Builds the default options for fetching the latest app: the version code becomes a query value,
 * and the request name is appended to the base URL.
 */
package com.mobile.launcher;

import java.util.HashMap;

public abstract class LatestAppProvider {
    /**
     * 构建获取最新应用的请求参数
     */
    public RequestOptions buildLatestAppRequest() throws ActionException {
        DeviceConfig deviceConfig = ModularApplication.getInstance().getDeviceConfig();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("versioncode", String.valueOf(deviceConfig.getVersionCode()));
        RequestOptions options = new RequestOptions();
        options.setHeaders(headers);
        options.setName("cfg/getLatestApp/v1");
        return options;
    }
}
