package com.mobile.launcher;

/**
 * Where the analytics log goes.
 */
public class UploadSettings {

    public String getUrl() {
        return RequestFactory.HOST + "/api/log";
    }
}
