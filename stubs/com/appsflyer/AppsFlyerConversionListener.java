// Stand-in for the AppsFlyer SDK 4.x conversion listener interface (the served SDK gets its
// conversion data only from AppsFlyer's servers): AppsFlyerLib hands it the data it is given.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {

    void onInstallConversionDataLoaded(Map<String, String> conversionData);

    void onInstallConversionFailure(String errorMessage);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String errorMessage);
}
