package com.mobile.launcher;

/**
 * What the application learns about the device at start (BaseActivity3.initDeviceConfig); the
 * requests read it back for their headers and parameters.
 */
public class DeviceConfig {

    private String imei;
    private String meid;
    private String macAddress;
    private String model;
    private String brand;
    private String simOperator;
    private String versionName;
    private int versionCode;
    private String osVersion;
    private String sdkVersion;
    private String cpuAbi;
    private String resolution;
    private String density;
    private int timeZoneOffset;
    private String androidId;
    private String userAgent;

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMeid(String meid) {
        this.meid = meid;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setSimOperator(String simOperator) {
        this.simOperator = simOperator;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setCpuAbi(String cpuAbi) {
        this.cpuAbi = cpuAbi;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setDensity(String density) {
        this.density = density;
    }

    public void setTimeZoneOffset(int timeZoneOffset) {
        this.timeZoneOffset = timeZoneOffset;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getImei() {
        return imei;
    }

    public String getImsi() {
        return meid;
    }

    public String getMac() {
        return macAddress;
    }

    public String getModel() {
        return model;
    }

    public String getDeviceModel() {
        return model;
    }

    public String getDevice() {
        return androidId;
    }

    public String getDevId() {
        return androidId;
    }

    public String getAdId() {
        return androidId;
    }

    public String getBrand() {
        return brand;
    }

    public String getCarrier() {
        return simOperator;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getSoftwareVersion() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getAbi() {
        return cpuAbi;
    }

    public String getCpu() {
        return cpuAbi;
    }

    public String getResolution() {
        return resolution;
    }

    public String getDensity() {
        return density;
    }

    public int getTimeZone() {
        return timeZoneOffset;
    }

    /** The device id is made from the Android id and the model. */
    public String getIdPrefix() {
        return androidId;
    }

    public String getIdSuffix() {
        return model;
    }
}
