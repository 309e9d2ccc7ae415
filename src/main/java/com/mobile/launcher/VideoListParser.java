package com.mobile.launcher;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reads a page's downloadable videos: result.videos, each with title, downloadUrl, ext ("mp4",
 * "m3u8" ...), size, width, height, duration, thumbUrl, referer (the quality label), webUrl and
 * headers. The id is the hash of the download url, as VideoItemJsonParser does.
 */
public class VideoListParser extends ResponseParser {

    private List<VideoItem> videos = new ArrayList<VideoItem>();

    @Override
    protected void parseResult(JSONObject response) throws Exception {
        JSONArray array = response.getJSONObject("result").getJSONArray("videos");
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            VideoItem video = new VideoItem();
            video.setDownloadUrl(json.getString("downloadUrl"));
            video.setId(video.getDownloadUrl().hashCode());
            video.setTitle(json.optString("title"));
            video.setExt(json.optString("ext"));
            video.setFileSize(json.optLong("size"));
            video.setWidth(json.optInt("width"));
            video.setHeight(json.optInt("height"));
            video.setDuration(json.optString("duration"));
            video.setThumbUrl(json.optString("thumbUrl"));
            video.setReferer(json.optString("referer"));
            video.setWebUrl(json.optString("webUrl"));
            Map<String, String> headers = new HashMap<String, String>();
            JSONObject headersJson = json.optJSONObject("headers");
            if (headersJson != null) {
                Iterator<String> names = headersJson.keys();
                while (names.hasNext()) {
                    String name = names.next();
                    headers.put(name, headersJson.getString(name));
                }
            }
            video.setHeaders(headers);
            videos.add(video);
        }
    }

    public List<VideoItem> getVideos() {
        return videos;
    }
}
