/*
 * Handles the install-referrer broadcast. It derives an attribution channel from the referrer
 * string and stores it in AdSdkManager, then reports the raw referrer. Finally it hands the same
 * intent to this app's other install-referrer receivers. The channel is read from the query
 * parameter named by MobConfig's channel key, or named "cpro" when no host or config is available.
 */
package com.mobile.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class InstallReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String referrer = intent.getStringExtra("referrer");
            if (!TextUtils.isEmpty(referrer)) {
                String utm_source = "cpro";
                ModularApplication hostContext = ModularApplication.getInstance();
                MobConfig config = hostContext != null ? hostContext.getMobConfig() : null;
                if (!(hostContext == null || config == null)) {
                    utm_source = config.getChannelParamKey();
                }
                String old_channel = AdSdkManager.getInstance().getChannel();
                Map<String, String> map = parseParam(referrer.toLowerCase());
                // A matching parameter always overrides the stored channel. Without one, only a
                // channel currently "organic" or "other" is reclassified, using utm_medium=organic
                // anywhere in the referrer, and any other channel is kept.
                if (map.containsKey(utm_source)) {
                    String channel_new = map.get(utm_source);
                    AdSdkManager.getInstance().setChannel(channel_new);
                } else if (old_channel.equals("organic") || old_channel.equals("other")) {
                    if (referrer.toLowerCase().contains("utm_medium=organic")) {
                        AdSdkManager.getInstance().setChannel("organic");
                    } else {
                        AdSdkManager.getInstance().setChannel("other");
                    }
                }
            }
            // Sent for every non-null intent, even when the referrer extra is empty or missing.
            AdSdkManager.getInstance().sendReferrerUrl(referrer);
            // Pass the broadcast on to the app's other install-referrer receivers
            for (ResolveInfo resolveInfo : context.getPackageManager().queryBroadcastReceivers(new Intent("com.android.vending.INSTALL_REFERRER"), 0)) {
                String action = intent.getAction();
                // Forwards only to receivers declared in this package, skipping this class and any
                // class whose name contains "appsflyer". Each receiver is created by reflection
                // through its no-argument constructor, and any failure is silently ignored.
                if (resolveInfo.activityInfo.packageName.equals(context.getPackageName()) && "com.android.vending.INSTALL_REFERRER".equals(action) && !getClass().getName().equals(resolveInfo.activityInfo.name) && !resolveInfo.activityInfo.name.contains("appsflyer")) {
                    try {
                        ((BroadcastReceiver) Class.forName(resolveInfo.activityInfo.name).newInstance()).onReceive(context, intent);
                    } catch (Throwable th) {
                    }
                }
            }
        }
    }

    /**
     * Splits the text after the first '?' (or all of it) on '&' into lowercased key/value pairs.
     * For example, "x?utm_source=abc&flag&a=b=c" gives {utm_source=abc}. Pieces without exactly
     * one '=' or with an empty value are dropped, and a repeated key keeps its last value.
     */
    private Map<String, String> parseParam(String linkUrl) {
        String res_query;
        Map<String, String> map = new HashMap<>();
        if (linkUrl.contains("?")) {
            res_query = linkUrl.substring(linkUrl.indexOf("?") + 1);
        } else {
            res_query = linkUrl;
        }
        String[] param = res_query.split("&");
        if (param.length > 0) {
            for (String split : param) {
                String[] p = split.split("=");
                if (p.length == 2) {
                    map.put(p[0].toLowerCase(), p[1].toLowerCase());
                }
            }
        }
        return map;
    }
}
