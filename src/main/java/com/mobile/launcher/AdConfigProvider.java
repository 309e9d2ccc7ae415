package com.mobile.launcher;

import android.content.pm.PackageManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;

/**
 * The ad configs of the entrances, built from the local defaults in assets/ad_config.json: per
 * entrance key the ad units it loads, under "full_screen" (shown over the app) or "view" (drawn in
 * a screen); an entrance in neither loads no ad and only gates its function. Settings resolve
 * for the channel (AdConfig2.applySource).
 */
public class AdConfigProvider {

    private static AdConfigProvider instance;

    private final ModularApplication context;
    private final EnumMap<AdEntrance, WeightedAdConfig> configs = new EnumMap<>(AdEntrance.class);
    private final EnumSet<AdEntrance> fullScreen = EnumSet.noneOf(AdEntrance.class);
    private volatile boolean channelChanged;

    private AdConfigProvider(ModularApplication context) {
        this.context = context;
    }

    public static synchronized AdConfigProvider getInstance() {
        ModularApplication app = ModularApplication.getInstance();
        if (instance == null || instance.context != app) {
            instance = new AdConfigProvider(app);
        }
        return instance;
    }

    public long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Milliseconds since the app was first installed, plus the debug ClockOffset.
     */
    public long getElapsedTime() {
        try {
            return getCurrentTime() + ClockOffset.getOffset() - context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public synchronized WeightedAdConfig getConfig(AdEntrance entrance) {
        if (configs.isEmpty()) {
            channelChanged = false;
            load();
        } else if (channelChanged) {
            channelChanged = false;
            String channel = AdSdkManager.getInstance().getChannel();
            for (WeightedAdConfig config : configs.values()) {
                config.applySource(channel);
            }
        }
        return configs.get(entrance);
    }

    public synchronized boolean isFullScreen(AdEntrance entrance) {
        getConfig(entrance);
        return fullScreen.contains(entrance);
    }

    /**
     * Set after a channel change: the configs take the new channel's settings on their next read.
     */
    public void setChannelChanged(boolean channelChanged) {
        this.channelChanged = channelChanged;
    }

    /**
     * Drops the configs; the next read builds them again.
     */
    public synchronized void reload() {
        configs.clear();
        fullScreen.clear();
    }

    private void load() {
        try {
            JSONObject json = new JSONObject(readAsset("ad_config.json"));
            JSONObject units = json.getJSONObject("units");
            String channel = AdSdkManager.getInstance().getChannel();
            for (AdEntrance entrance : AdEntrance.values()) {
                JSONArray names = json.getJSONObject("full_screen").optJSONArray(entrance.getKey());
                if (names != null) {
                    fullScreen.add(entrance);
                } else {
                    names = json.getJSONObject("view").optJSONArray(entrance.getKey());
                }
                ArrayList<AdSource> ads = new ArrayList<>();
                for (int i = 0; names != null && i < names.length(); i++) {
                    JSONObject unit = units.getJSONObject(names.getString(i));
                    AdSource source = createSource(unit.getString("type"), unit.getString("id"));
                    source.setName(names.getString(i));
                    ads.add(source);
                }
                AdGroup group = new AdGroup();
                group.setWeight(1);
                group.setPriority(1);
                group.setAds(ads);
                ArrayList<AdGroup> groups = new ArrayList<>();
                groups.add(group);
                WeightedAdConfig config = new WeightedAdConfig(entrance.getEntranceId());
                config.setGroups(groups);
                config.applySource(channel);
                configs.put(entrance, config);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("assets/ad_config.json", e);
        }
    }

    private static AdSource createSource(String type, String id) throws JSONException {
        switch (type) {
            case "admob_interstitial":
                return new AdMobInterstitialAd(id);
            case "admob_new_interstitial":
                return new AmNewInterstitialAd(id);
            case "admob_new_banner":
                return new AmNewBannerAd(id);
            case "admob_reward":
                return new AdMobRewardedVideo(id);
            case "admob_new_reward":
                return new AdMobNewRewardedVideo(id);
            case "facebook_reward":
                return new FacebookRewardAd(id);
            case "facebook_native":
                return new FacebookNativeAd(id);
            case "fluct_reward":
                return new FluctRewardAd(id.substring(0, id.indexOf('|')), id.substring(id.indexOf('|') + 1));
            default:
                throw new JSONException("unknown ad unit type " + type);
        }
    }

    private String readAsset(String name) throws IOException {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
