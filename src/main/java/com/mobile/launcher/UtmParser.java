/*
 * Turns a URL's query into a map of lowercased keys and values; the getters return null for a
 * missing key.
 */
package com.mobile.launcher;

import java.util.HashMap;
import java.util.Map;

public class UtmParser {
    public static Map<String, String> parseQuery(String url) {
        HashMap<String, String> params = new HashMap<>();
        if (url.contains("?")) {
            url = url.substring(url.indexOf("?") + 1);
        }
        String[] split = url.split("&");
        if (split.length > 0) {
            for (String pair : split) {
                String[] keyValue = pair.split("=");
                // Pairs without exactly one "=", such as "flag" or "a=b=c", are dropped; values
                // are not URL-decoded, and a repeated key keeps its last value.
                if (keyValue.length == 2) {
                    params.put(keyValue[0].toLowerCase(), keyValue[1].toLowerCase());
                }
            }
        }
        return params;
    }

    public static String getUtmSource(Map<String, String> map) {
        return map.get("utm_source");
    }

    public static String getUtmCampaign(Map<String, String> map) {
        return map.get("utm_campaign");
    }
}
