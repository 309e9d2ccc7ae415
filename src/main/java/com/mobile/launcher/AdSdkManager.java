package com.mobile.launcher;

import android.text.TextUtils;

/**
 * The ad side's channel (the install source that picks each config's settings, "organic" until
 * a referrer names one), the config refresh and the referrer report.
 */
public class AdSdkManager {

    private static final AdSdkManager instance = new AdSdkManager();

    public static AdSdkManager getInstance() {
        return instance;
    }

    public String getChannel() {
        return LauncherPrefs.getInstance().getString("ad_channel", "organic");
    }

    /**
     * Stores the channel; the configs take its settings on their next read.
     */
    public void setChannel(String channel) {
        LauncherPrefs.getInstance().putString("ad_channel", channel);
        AdConfigProvider.getInstance().setChannelChanged(true);
    }

    /**
     * Refreshes the ad configs: the next read builds them again.
     */
    public void startAdRequest() {
        AdConfigProvider.getInstance().reload();
    }

    /**
     * Reports the install referrer to the server (nothing to report for an empty one).
     */
    public void sendReferrerUrl(String referrer) {
        if (TextUtils.isEmpty(referrer)) {
            return;
        }
        LauncherApplication app = LauncherApplication.getAppContext();
        app.getServiceWrapper().sendReferrer(app, app.getTaskMarkPool().getReferrerState(), referrer, System.currentTimeMillis());
    }

    /**
     * The config of the entrance with this id, or null.
     */
    public WeightedAdConfig getAdModuleById(int entranceId) {
        for (AdEntrance entrance : AdEntrance.values()) {
            if (entrance.getEntranceId() == entranceId) {
                return AdConfigProvider.getInstance().getConfig(entrance);
            }
        }
        return null;
    }
}
