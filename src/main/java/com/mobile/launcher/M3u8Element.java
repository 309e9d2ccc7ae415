package com.mobile.launcher;

import java.net.URI;

/**
 * One media entry of an m3u8 playlist: its uri, its #EXTINF duration in whole seconds and whether
 * an #EXT-X-KEY other than NONE applies to it.
 */
public class M3u8Element {

    private final URI uri;
    private final long duration;
    private final boolean encrypted;

    public M3u8Element(URI uri, long duration, boolean encrypted) {
        this.uri = uri;
        this.duration = duration;
        this.encrypted = encrypted;
    }

    public URI getUri() {
        return uri;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isEncrypted() {
        return encrypted;
    }
}
