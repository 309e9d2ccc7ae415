package com.mobile.launcher;

import java.io.File;

/**
 * An audio file found by the media store; duration in ms, size in bytes.
 */
public class MusicTrack {

    private final String title;
    private final String album;
    private final String artist;
    private final String path;
    private final int duration;
    private final long size;

    public MusicTrack(String title, String album, String artist, String path, int duration, long size) {
        this.title = title;
        this.album = album;
        this.artist = artist;
        this.path = path;
        this.duration = duration;
        this.size = size;
    }

    public String getUrl() {
        return path;
    }

    /** Whether the file is still there. */
    public boolean isAvailable() {
        return new File(path).exists();
    }
}
