// Stand-in for the AppsFlyer SDK 4.x (not available here): the conversion listener interface.
// Nothing local calls it: without the AppsFlyer servers there is no attribution to report.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {

    void onInstallConversionDataLoaded(Map<String, String> conversionData);

    void onInstallConversionFailure(String errorMessage);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String errorMessage);
}
