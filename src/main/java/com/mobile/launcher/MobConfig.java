package com.mobile.launcher;

import android.content.Context;

import java.util.Locale;

/**
 * The application's identity on the server: product ids, channel, language and the data folder.
 * Filled once at start by load(); the channel is AdSdkManager's stored one, set when the install
 * referrer or the AppsFlyer conversion arrives.
 */
public class MobConfig {

    private String id = "YOUR_APP_ID";
    private String key = "";
    private String pid;
    private String project;
    private String gid = "";
    private String fuid = "";
    private String originChannel = "organic";
    private String subChannel = "";
    /** The install-referrer parameter that names the channel: the app's own campaign key. */
    private String channelParamKey = "3c90e446";
    private String language;
    private String language1;
    private String countryCode;
    private String rootPathName;
    private String deviceId;
    private String batch;
    private boolean encrypt;
    private boolean enabled = true;
    private String text;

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
        return AdSdkManager.getInstance().getChannel();
    }

    public String getCh() {
        return getChannel();
    }

    public void setChannel(String channel) {
        AdSdkManager.getInstance().setChannel(channel);
    }

    public String getOriginChannel() {
        return originChannel;
    }

    public String getChannelParamKey() {
        return channelParamKey;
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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isEncrypt() {
        return encrypt;
    }
}
