package com.mobile.launcher;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reads the video-site list: result.sites, each with id, name, url, description ("js" or
 * "home"), enabled, sourceType, icon and scripts (type to {label, url, items}).
 */
public class SiteListParser extends ResponseParser {

    private List<VideoSiteItem> sites = new ArrayList<VideoSiteItem>();

    @Override
    protected void parseResult(JSONObject response) throws Exception {
        JSONArray array = response.getJSONObject("result").getJSONArray("sites");
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            VideoSiteItem site = new VideoSiteItem();
            site.setSiteId(json.optLong("id"));
            site.setName(json.optString("name"));
            site.setUrl(json.optString("url"));
            site.setDescription(json.optString("description"));
            site.setEnabled(json.optBoolean("enabled"));
            site.setSourceType((byte) json.optInt("sourceType", VideoSiteItem.SOURCE_TYPE_NATIVE));
            BookmarkStore.setIcon(site.getMediaWrapper(), json.optString("icon"));
            Map<String, UrlItemInfo> scripts = new HashMap<String, UrlItemInfo>();
            JSONObject scriptsJson = json.optJSONObject("scripts");
            if (scriptsJson != null) {
                Iterator<String> types = scriptsJson.keys();
                while (types.hasNext()) {
                    String type = types.next();
                    JSONObject scriptJson = scriptsJson.getJSONObject(type);
                    UrlItemInfo script = new UrlItemInfo();
                    script.setLabel(scriptJson.optString("label"));
                    script.setUrl(scriptJson.optString("url"));
                    List<String> items = new ArrayList<String>();
                    JSONArray itemsJson = scriptJson.optJSONArray("items");
                    for (int j = 0; itemsJson != null && j < itemsJson.length(); j++) {
                        items.add(itemsJson.getString(j));
                    }
                    script.setItems(items);
                    scripts.put(type, script);
                }
            }
            site.setJavascriptMap(scripts);
            sites.add(site);
        }
    }

    public List<VideoSiteItem> getSites() {
        return sites;
    }
}
