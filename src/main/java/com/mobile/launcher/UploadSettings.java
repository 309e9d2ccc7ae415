package com.mobile.launcher;

/**
 * Where the analytics log goes.
 */
public class UploadSettings {

    public String getUrl() {
        return "http://api.example/api/log";
    }
}
