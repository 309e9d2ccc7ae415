package com.mobile.launcher;

import android.content.Context;

import java.util.Locale;

/**
 * The application's identity on the server: product ids, channel, language and the data folder.
 * Filled once at start by load(); the channel changes when the install referrer arrives.
 */
public class MobConfig {

    private String id = "YOUR_APP_ID";
    private String key = "";
    private String pid;
    private String project;
    private String gid = "";
    private String fuid = "";
    private String channel = "organic";
    private String originChannel = "organic";
    private String subChannel = "";
    private String language;
    private String language1;
    private String countryCode;
    private String rootPathName;
    private String deviceId;
    private String batch;
    private boolean encrypt;
    private boolean enabled = true;

    public void load(Context context) {
        Locale locale = Locale.getDefault();
        pid = context.getPackageName();
        project = context.getPackageName();
        language = locale.getLanguage();
        language1 = locale.toString();
        countryCode = locale.getCountry();
        rootPathName = "launcher";
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getPid() {
        return pid;
    }

    public String getProject() {
        return project;
    }

    public String getGid() {
        return gid;
    }

    public String getFuid() {
        return fuid;
    }

    public String getChannel() {
        return channel;
    }

    public String getCh() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getOriginChannel() {
        return originChannel;
    }

    public String getChSub() {
        return subChannel;
    }

    public void setSubChannel(String subChannel) {
        this.subChannel = subChannel;
    }

    public String getLanguage() {
        return language;
    }

    public String getLanguage1() {
        return language1;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getRootPathName() {
        return rootPathName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isEncrypt() {
        return encrypt;
    }
}
