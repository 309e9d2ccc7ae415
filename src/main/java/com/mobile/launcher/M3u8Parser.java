/*
 * Turns raw m3u8 playlist bytes into M3u8Segment objects, resolving relative entries against the
 * base url given at construction. getSegments returns null until parse has run, and afterwards the
 * list from the latest call.
 */
package com.mobile.launcher;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class M3u8Parser {

    private final String baseUrl;
    private List<M3u8Segment> segments;

    public M3u8Parser(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void parse(byte[] buffer) throws ActionException {
        try {
            // A new list is assigned before parsing starts, so after a failure getSegments holds
            // the segments added before the error.
            segments = new ArrayList<>();
            InputStream is = new ByteArrayInputStream(buffer);
            for (M3u8Element item : M3u8Playlist.parse(is).getElements()) {
                String url = item.getUri().toString();
                // relative entries are resolved against the playlist's base url
                if (!UrlUtils.isUrl(url)) {
                    // For example, base "X/video" and entry "seg1.ts" give "X/video/seg1.ts". A
                    // base that already ends in a slash produces a double slash.
                    url = baseUrl + "/" + url;
                }
                String fileName = UrlUtils.getFileName(url);
                M3u8Segment segment = new M3u8Segment();
                segment.setRemotePath(url);
                segment.setName(fileName);
                segment.setDuration(item.getDuration());
                segment.setEncrypted(item.isEncrypted());

                segments.add(segment);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new ActionException(5, "parse M3u8 failed");
        }
    }

    public List<M3u8Segment> getSegments() {
        return segments;
    }

}
