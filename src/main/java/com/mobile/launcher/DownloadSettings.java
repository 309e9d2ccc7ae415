/*
 * Two download preferences, automatic download and Wi-Fi only, both off until set, kept as a
 * SettingsBase subtype that ConfigHolder stores.
 */
package com.mobile.launcher;

public class DownloadSettings extends SettingsBase {

    private boolean autoDownload = false;
    private boolean wifiOnly = false;

    public boolean isAutoDownload() {
        return autoDownload;
    }

    public void setAutoDownload(boolean autoDownload) {
        this.autoDownload = autoDownload;
    }

    public boolean isWifiOnly() {
        return wifiOnly;
    }

    public void setWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
    }

}
