/*
 * Serializable record for one video found on a page: id and state, media details, urls, request
 * headers and a per-item MediaWrapper. Identity rests on the numeric id alone, used by both equals
 * and hashCode. Name and timestamp belong to the implemented interfaces but are not stored here:
 * the getters return null and 0 and the setters do nothing. A subclass that needs them overrides
 * all four, as VideoDownloadItem does.
 */
package com.mobile.launcher;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;

public class VideoItem implements Downloadable, MediaWrapperHolder, Serializable {

    /**
     * State starts at 0 and changes only through setState; callers such as DownloadItemStore
     * compare it by exact value.
     */
    private int state = 0;
    private long videoId;
    private long id;
    private String title;
    private String duration;
    private String ext;
    private int width;
    private int height;
    private long fileSize;
    private String downloadUrl;
    private String webUrl;
    private String thumbUrl;
    private String description;
    private String referer;
    private Map<String, String> headers;
    private String callback;
    private MediaWrapper mediaWrapper = new MediaWrapper();

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * The map is kept by reference, so later changes to the caller's map show through getHeaders.
     */
    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    @Override
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Using getClass instead of instanceof means a VideoItem and a VideoDownloadItem with the
        // same id are never equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        VideoItem videoItem = (VideoItem) o;

        return id == videoItem.id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by xoring the high half into the low half. For id 2^32
        // + 1 that is 1 xor 1, so the hash is 0.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTimestamp(long timestamp) {
    }

    public void setName(String name) {
    }

    @Override
    public MediaWrapper getMediaWrapper() {
        // Each item owns its own wrapper, created together with the item.
        return mediaWrapper;
    }

    @Override
    public long getTimestamp() {
        return 0;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public long getSize() {
        // Reports the fileSize field, which is 0 until setFileSize is called.
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public boolean isM3u8Stream() {
        // This is a case-sensitive substring test on ext: "m3u8" and "video/m3u8" match, but
        // "M3U8" does not. A null or empty ext gives false.
        return !TextUtils.isEmpty(ext) && (ext.contains("m3u8"));
    }

    public String getReferer() {
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    @Override
    public String toString() {
        return "VideoItem{" +
                "state=" + state +
                ", videoId=" + videoId +
                ", id=" + id +
                ", title='" + title + '\'' +
                ", duration='" + duration + '\'' +
                ", ext='" + ext + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", fileSize=" + fileSize +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", webUrl='" + webUrl + '\'' +
                ", mediaWraper=" + mediaWrapper +
                '}';
    }
}
