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
     * Stores the install referrer as the AppsFlyer path does (REFERRER, REFERRER_GA, REFERRER_RTS;
     * flag "campaign_from_referrer" when it carries the campaign marker) and reports it to the
     * server (nothing to do for an empty one).
     */
    public void sendReferrerUrl(String referrer) {
        if (TextUtils.isEmpty(referrer)) {
            return;
        }
        long rts = System.currentTimeMillis();
        LauncherPrefs prefs = LauncherPrefs.getInstance();
        prefs.putString("REFERRER", referrer);
        prefs.putString("REFERRER_GA", referrer);
        prefs.putLong("REFERRER_RTS", rts);
        if (referrer.contains("3c90e446")) {
            prefs.setFlag("campaign_from_referrer", true);
        }
        LauncherApplication app = LauncherApplication.getAppContext();
        app.getServiceWrapper().sendReferrer(app, app.getTaskMarkPool().getReferrerState(), referrer, rts);
    }
}
