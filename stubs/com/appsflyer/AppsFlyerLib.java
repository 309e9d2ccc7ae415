// Stand-in for the AppsFlyer SDK 4.x AppsFlyerLib (the conversion data comes from AppsFlyer's
// servers with a dev key the app does not ship): init takes the conversion listener, and
// startTracking hands it what this device has, an organic install. Only a test's own call to
// onConversionData hands it campaign data.
package com.appsflyer;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerLib {

    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private AppsFlyerConversionListener listener;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.listener = listener;
        return this;
    }

    public void startTracking(Application application) {
        Map<String, String> organic = new HashMap<>();
        organic.put("af_status", "Organic");
        onConversionData(organic);
    }

    /** Hands the registered listener the conversion data given. */
    public void onConversionData(Map<String, String> conversionData) {
        if (listener != null) {
            listener.onInstallConversionDataLoaded(conversionData);
        }
    }
}
